/*
 * Part of the backend stand-in (see BackendServer): sign-up, the three log-ins, sign-up step 2,
 * photo upload and the photo files. Replies are the bare numbers the app compares; the session and
 * the profile go back as Set-Cookie values.
 */
package backend;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Accounts {

    private static final Pattern PHOTO = Pattern.compile("/static/photo/\\d{4}/(\\d+)/([123])(_300)?\\.jpg");

    private final Users users;

    Accounts(BackendServer server) {
        users = server.users;
        server.route("/app/bsignup", this::signUp);
        server.route("/app/login", this::logIn);
        server.route("/app/login/google", this::logInWithGoogle);
        server.route("/app/updateuserinfo", this::updateUserInfo);
        server.route("/app/uploadphoto", this::uploadPhoto);
        server.routePrefix("/static/photo/", this::photo);
    }

    /** 1: created; 3: the email has an account. */
    private void signUp(BackendServer.Call call) throws IOException {
        String email = call.param("signup_email");
        if (users.byEmail(email) != null) {
            call.text("3");
            return;
        }
        Users.User user = users.create();
        user.email = email.trim().toLowerCase();
        user.passwordMd5 = Users.md5(call.param("signup_password"));
        user.longitude = call.params.getOrDefault("user_longitude", "0");
        user.latitude = call.params.getOrDefault("user_latitude", "0");
        call.text("1");
    }

    /** 2: signed in; 1: no such email; 3: wrong password. pwd is the MD5 hex of the password. */
    private void logIn(BackendServer.Call call) throws IOException {
        Users.User user = users.byEmail(call.param("username"));
        if (user == null) {
            call.text("1");
            return;
        }
        if (!user.passwordMd5.equalsIgnoreCase(call.param("pwd"))) {
            call.text("3");
            return;
        }
        if (call.params.containsKey("mLatitude")) {
            user.latitude = call.param("mLatitude");
            user.longitude = call.param("mLontitude");
        }
        users.newSession(user);
        sendProfile(call, user);
        call.text("2");
    }

    /** 1: signed in, as the account of this Google id, made now if there is none. */
    private void logInWithGoogle(BackendServer.Call call) throws IOException {
        String googleId = call.param("google_id");
        if (googleId.isEmpty()) {
            call.text("0");
            return;
        }
        Users.User user = users.byGoogleId(googleId);
        if (user == null) {
            user = users.create();
            user.googleId = googleId;
        }
        users.newSession(user);
        sendProfile(call, user);
        call.text("1");
    }

    /** Sign-up step 2. 1: saved; 2: the user name is taken. */
    private void updateUserInfo(BackendServer.Call call) throws IOException {
        Users.User user = call.requireCaller();
        if (user == null) {
            return;
        }
        String name = call.param("UserName").trim();
        if (name.isEmpty() || users.nameTaken(name, user)) {
            call.text("2");
            return;
        }
        user.name = name;
        user.gender = call.param("UserGender");
        user.year = call.param("UserYear");
        user.month = call.param("UserMonth");
        user.day = call.param("UserDay");
        user.age = call.param("UserAge");
        sendProfile(call, user);
        call.text("1");
    }

    /** Stores photo imageid (1, the avatar, to 3) and its 300-px thumbnail. 1: stored. */
    private void uploadPhoto(BackendServer.Call call) throws IOException {
        Users.User user = call.requireCaller();
        if (user == null) {
            return;
        }
        int number;
        try {
            number = Integer.parseInt(call.param("imageid"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1 || number > 3 || call.files.isEmpty()) {
            call.text("0");
            return;
        }
        byte[] photo = call.files.values().iterator().next();
        synchronized (users) {
            user.photos.put(number, photo);
            user.thumbnails.put(number, thumbnail(photo));
        }
        sendProfile(call, user);
        call.text("1");
    }

    private void photo(BackendServer.Call call) throws IOException {
        Matcher m = PHOTO.matcher(call.path);
        Users.User user = m.matches() ? users.byId(m.group(1)) : null;
        byte[] photo = null;
        if (user != null) {
            synchronized (users) {
                photo = (m.group(3) == null ? user.photos : user.thumbnails).get(Integer.parseInt(m.group(2)));
            }
        }
        if (photo == null) {
            call.status(404, "no photo");
        } else {
            call.send(200, "image/jpeg", photo);
        }
    }

    /** The session and the whole profile, as the cookies the app stores (contract 2.3). */
    static void sendProfile(BackendServer.Call call, Users.User user) {
        call.setCookie("_qqq_auth_token", user.token);
        call.setCookie("_qqq_user_id", user.id);
        call.setCookie("_qqq_user", base64(user.name));
        call.setCookie("_qqq_user_gender", base64(user.gender));
        if (user.email != null) {
            call.setCookie("_qqq_user_email", user.email);
        }
        call.setCookie("_qqq_user_year", user.year);
        call.setCookie("_qqq_user_month", user.month);
        call.setCookie("_qqq_user_day", user.day);
        call.setCookie("_qqq_user_age", user.age);
        call.setCookie("_qqq_user_longitude", user.longitude);
        call.setCookie("_qqq_user_latitude", user.latitude);
        call.setCookie("_qqq_user_disabled", user.disabled ? "1" : "0");
        call.setCookie("_qqq_user_avater", user.photos.containsKey(1) ? photoUrl(call, user, 1) : "");
        call.setCookie("_qqq_user_height", user.height);
        call.setCookie("_qqq_user_weight", user.weight);
        call.setCookie("_qqq_user_location", base64(user.location));
        call.setCookie("_qqq_user_intro", base64(user.intro));
        user.notifications.forEach((key, on) -> call.setCookie("notification_" + key, on));
    }

    static String photoUrl(BackendServer.Call call, Users.User user, int number) {
        return call.base() + "/static/photo/" + user.id.substring(0, 4) + "/" + user.id + "/" + number + ".jpg";
    }

    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The photo scaled to 300 px on its longer side; a photo that is not an image stays as it is. */
    private static byte[] thumbnail(byte[] photo) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(photo));
        if (image == null || Math.max(image.getWidth(), image.getHeight()) <= 300) {
            return photo;
        }
        double scale = 300.0 / Math.max(image.getWidth(), image.getHeight());
        int width = (int) Math.round(image.getWidth() * scale);
        int height = (int) Math.round(image.getHeight() * scale);
        BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        small.getGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "jpg", out);
        return out.toByteArray();
    }
}
