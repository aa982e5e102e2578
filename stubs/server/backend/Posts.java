/*
 * Part of the backend stand-in (see BackendServer): the posts ("life circle"). The JSON actions of
 * POST /posts (feeds, detail, comments, replies, likes, reports, deletes and the like and comment
 * messages), posting with images or a video at /posts/add, and the post files at /posts/image/<id>.
 * Lists are pages of 20 from offset start; every flag in a reply is relative to the caller.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

class Posts {

    private static final int PAGE = 20;

    /** What posts, comments and replies have in common. */
    static class Item {
        final String id;
        final Users.User author;
        final String text;
        final long time = System.currentTimeMillis();
        /** Ids of the users who like it. */
        final Set<String> likes = new LinkedHashSet<>();

        Item(String id, Users.User author, String text) {
            this.id = id;
            this.author = author;
            this.text = text;
        }
    }

    /** An image (type "1") or a video (type "2") of a post. */
    static class Resource {
        final String id;
        final String type;
        final byte[] data;

        Resource(String id, String type, byte[] data) {
            this.id = id;
            this.type = type;
            this.data = data;
        }
    }

    static class Post extends Item {
        final List<Resource> resources = new ArrayList<>();
        /** Oldest first. */
        final List<Comment> comments = new ArrayList<>();

        Post(String id, Users.User author, String text) {
            super(id, author, text);
        }
    }

    static class Comment extends Item {
        final Post post;
        /** Oldest first. */
        final List<Reply> replies = new ArrayList<>();

        Comment(String id, Post post, Users.User author, String text) {
            super(id, author, text);
            this.post = post;
        }
    }

    /** A reply to a comment, or to another reply of it (replyUser and replyText quote that one). */
    static class Reply extends Item {
        final Comment comment;
        final Users.User replyUser;
        final String replyText;

        Reply(String id, Comment comment, Users.User author, String text, Reply to) {
            super(id, author, text);
            this.comment = comment;
            this.replyUser = to == null ? null : to.author;
            this.replyText = to == null ? "" : to.text;
        }
    }

    /** A like (type 1) or a comment (type 2) by someone on another's post, for the post's author. */
    private static class Message {
        final Post post;
        final Users.User actor;
        final int type;
        final Comment comment;
        final long time = System.currentTimeMillis();

        Message(Post post, Users.User actor, int type, Comment comment) {
            this.post = post;
            this.actor = actor;
            this.type = type;
            this.comment = comment;
        }
    }

    private final Users users;
    /** Oldest first. */
    private final List<Message> messages = new ArrayList<>();
    /** Reports of posts: the target is the post id, the reason 1-4 as for users. */
    final List<Users.Report> reports = new ArrayList<>();
    private int nextId = 1;

    Posts(BackendServer server) {
        users = server.users;
        server.route("/posts", this::posts);
        server.route("/posts/add", this::add);
        server.routePrefix("/posts/image/", this::image);
    }

    /** {"action",...} → {"errcode":0,...}; 1: unknown action, post, comment or reply; 2: not its author. */
    private void posts(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        JsonObject request = People.json(call);
        JsonObject reply;
        synchronized (users) {
            reply = answer(call, me, request);
        }
        People.send(call, reply);
    }

    /** The reply to one /posts action; posts_id, comment_id and reply_id are looked up first. */
    private JsonObject answer(BackendServer.Call call, Users.User me, JsonObject request) {
        String action = People.string(request, "action");
        int start = request.has("start") ? request.get("start").getAsInt() : 0;
        if (action.equals("list")) {
            List<Post> rows = feed(users, me, People.string(request, "current_user_id"),
                    People.string(request, "sort").equals("follow"));
            return with("postslist", page(rows, start, p -> post(call, me, p)));
        }
        if (action.equals("message")) {
            List<Message> rows = new ArrayList<>();
            messages.stream().filter(m -> m.post.author == me).forEach(m -> rows.add(0, m));
            return with("list", page(rows, start, m -> message(call, me, m)));
        }
        Post post = find(users.posts, People.string(request, "posts_id"));
        if (post == null) {
            return People.errcode(1);
        }
        Comment comment = find(post.comments, People.string(request, "comment_id"));
        String replyId = People.string(request, "reply_id");
        Reply reply = post.comments.stream().map(c -> find(c.replies, replyId)).filter(Objects::nonNull)
                .findFirst().orElse(null);
        String text = People.string(request, "text");
        switch (action) {
            case "detail":
                JsonObject detail = People.errcode(0);
                detail.add("detail", post(call, me, post));
                return detail;
            case "like":
                if (post.likes.add(me.id) && post.author != me) {
                    messages.add(new Message(post, me, 1, null));
                }
                return People.errcode(0);
            case "like_cancel":
                post.likes.remove(me.id);
                messages.removeIf(m -> m.post == post && m.actor == me && m.type == 1);
                return People.errcode(0);
            case "report":
                reports.add(new Users.Report(me.id, post.id, People.string(request, "content")));
                return People.errcode(0);
            case "delete":
                if (post.author != me) {
                    return People.errcode(2);
                }
                users.posts.remove(post);
                messages.removeIf(m -> m.post == post);
                return People.errcode(0);
            case "comments_list":
                return with("commentslist", page(reversed(post.comments), start, c -> comment(call, me, c)));
            case "comments_add":
                Comment added = new Comment(id(), post, me, text);
                post.comments.add(added);
                if (post.author != me) {
                    messages.add(new Message(post, me, 2, added));
                }
                JsonObject brief = new JsonObject();
                brief.addProperty("comment_id", added.id);
                brief.addProperty("user_id", me.id);
                brief.addProperty("user_name", me.name);
                brief.addProperty("avatar_url", People.avatar(call, me));
                brief.addProperty("create_time", time(added));
                JsonObject commented = People.errcode(0);
                commented.add("comment", brief);
                return commented;
            case "comments_delete":
                if (comment == null || comment.author != me) {
                    return People.errcode(comment == null ? 1 : 2);
                }
                post.comments.remove(comment);
                messages.removeIf(m -> m.comment == comment);
                return People.errcode(0);
            case "comments_like_add":
            case "comments_like_cancel":
                return like(comment, me, action.endsWith("_add"));
            case "comments_reply_like_add":
            case "comments_reply_like_cancel":
                return like(reply, me, action.endsWith("_add"));
            case "reply_list":
                return comment == null ? People.errcode(1)
                        : with("replylist", page(reversed(comment.replies), start, r -> reply(call, me, r)));
            case "reply_add":
                if (comment == null || !replyId.isEmpty() && (reply == null || reply.comment != comment)) {
                    return People.errcode(1);
                }
                Reply made = new Reply(id(), comment, me, text, reply);
                comment.replies.add(made);
                JsonObject madeReply = People.errcode(0);
                madeReply.add("reply", reply(call, me, made));
                return madeReply;
            case "reply_delete":
                if (reply == null || reply.author != me) {
                    return People.errcode(reply == null ? 1 : 2);
                }
                reply.comment.replies.remove(reply);
                return People.errcode(0);
            default:
                return People.errcode(1);
        }
    }

    /** Multipart text, image parts "files", one part "video" → {"errcode":0,"posts_id"}; 1: empty. */
    private void add(BackendServer.Call call) throws IOException {
        Users.User me = call.requireCaller();
        if (me == null) {
            return;
        }
        List<byte[]> images = call.fileParts.getOrDefault("files", List.of());
        byte[] video = call.files.get("video");
        JsonObject reply = People.errcode(1);
        synchronized (users) {
            if (!call.param("text").trim().isEmpty() || !images.isEmpty() || video != null) {
                Post post = new Post(id(), me, call.param("text"));
                images.forEach(image -> post.resources.add(new Resource(id(), "1", image)));
                if (video != null) {
                    post.resources.add(new Resource(id(), "2", video));
                }
                users.posts.add(post);
                reply = People.errcode(0);
                reply.addProperty("posts_id", post.id);
            }
        }
        People.send(call, reply);
    }

    /** The bytes of an image or video of a post that exists; 404 otherwise. */
    private void image(BackendServer.Call call) throws IOException {
        String id = call.path.substring("/posts/image/".length());
        Resource found;
        synchronized (users) {
            found = users.posts.stream().flatMap(p -> p.resources.stream()).filter(r -> r.id.equals(id))
                    .findFirst().orElse(null);
        }
        if (found == null) {
            call.status(404, "no image");
        } else {
            call.send(200, found.type.equals("1") ? "image/jpeg" : "video/mp4", found.data);
        }
    }

    /** Fills the posts preview of a /user/detail userinfo: post ids, newest text, first 4 image ids. */
    static void preview(JsonObject info, Users users, Users.User me, Users.User user) {
        JsonArray ids = new JsonArray();
        JsonArray images = new JsonArray();
        String text = "";
        for (Post post : feed(users, me, user.id, false)) {
            ids.add(post.id);
            text = text.isEmpty() ? post.text : text;
            post.resources.stream().filter(r -> r.type.equals("1") && images.size() < 4)
                    .forEach(r -> images.add(r.id));
        }
        info.add("posts", ids);
        info.addProperty("posts_text", text);
        info.addProperty("posts_images", images.size() == 0 ? "" : images.toString());
    }

    /** Newest first, none by users I blocked: the user's posts, else those of whom I follow, else all. */
    private static List<Post> feed(Users users, Users.User me, String userId, boolean follow) {
        List<Post> rows = new ArrayList<>();
        for (Post post : users.posts) {
            String author = post.author.id;
            boolean wanted = userId.isEmpty() ? !follow || me.following.contains(author)
                    : userId.equals(author);
            if (wanted && !me.blacklist.contains(author)) {
                rows.add(0, post);
            }
        }
        return rows;
    }

    private static JsonObject like(Item item, Users.User me, boolean add) {
        if (item == null) {
            return People.errcode(1);
        }
        if (add) {
            item.likes.add(me.id);
        } else {
            item.likes.remove(me.id);
        }
        return People.errcode(0);
    }

    private static JsonObject post(BackendServer.Call call, Users.User me, Post post) {
        JsonObject row = row(call, post, "posts_id");
        JsonArray resources = new JsonArray();
        for (Resource resource : post.resources) {
            JsonObject item = new JsonObject();
            item.addProperty("resource_id", resource.id);
            item.addProperty("type", resource.type);
            resources.add(item);
        }
        row.add("resource_list", resources);
        row.addProperty("comments", String.valueOf(post.comments.size()));
        row.addProperty("likes", String.valueOf(post.likes.size()));
        row.addProperty("create_time", time(post));
        return flags(row, me, post);
    }

    private static JsonObject comment(BackendServer.Call call, Users.User me, Comment comment) {
        JsonObject row = row(call, comment, "id");
        row.addProperty("posts_id", comment.post.id);
        row.addProperty("create_time", time(comment));
        row.addProperty("likes_num", String.valueOf(comment.likes.size()));
        row.addProperty("reply_num", String.valueOf(comment.replies.size()));
        JsonArray likers = new JsonArray();
        comment.likes.forEach(likers::add);
        row.add("likes_users", likers);
        return flags(row, me, comment);
    }

    private static JsonObject reply(BackendServer.Call call, Users.User me, Reply reply) {
        JsonObject row = row(call, reply, "id");
        row.addProperty("posts_id", reply.comment.post.id);
        row.addProperty("comment_id", reply.comment.id);
        row.addProperty("create_time", time(reply));
        row.addProperty("likes_num", String.valueOf(reply.likes.size()));
        row.addProperty("liking", reply.likes.contains(me.id));
        row.addProperty("reply_user_id", reply.replyUser == null ? "" : reply.replyUser.id);
        row.addProperty("reply_user_name", reply.replyUser == null ? "" : reply.replyUser.name);
        row.addProperty("reply_avatar_url",
                reply.replyUser == null ? "" : People.avatar(call, reply.replyUser));
        row.addProperty("reply_text", reply.replyText);
        return row;
    }

    private static JsonObject message(BackendServer.Call call, Users.User me, Message message) {
        JsonObject row = new JsonObject();
        row.addProperty("posts_id", message.post.id);
        row.addProperty("text", message.post.text);
        row.addProperty("posts_user_id", message.post.author.id);
        row.addProperty("user_id", message.actor.id);
        row.addProperty("user_name", message.actor.name);
        row.addProperty("avatar_url", People.avatar(call, message.actor));
        row.addProperty("liking", message.post.likes.contains(me.id));
        row.addProperty("message_content", message.comment == null ? "" : message.comment.text);
        row.addProperty("message_type", String.valueOf(message.type));
        row.addProperty("edit_time", People.TIME.format(Instant.ofEpochMilli(message.time)));
        return row;
    }

    /** The id (under idKey), text and author of an item. */
    private static JsonObject row(BackendServer.Call call, Item item, String idKey) {
        JsonObject row = new JsonObject();
        row.addProperty(idKey, item.id);
        row.addProperty("text", item.text);
        row.addProperty("user_id", item.author.id);
        row.addProperty("user_name", item.author.name);
        row.addProperty("avatar_url", People.avatar(call, item.author));
        return row;
    }

    /** following: I follow the author; followed: the author follows me; liking: I like the item. */
    private static JsonObject flags(JsonObject row, Users.User me, Item item) {
        row.addProperty("following", me.following.contains(item.author.id));
        row.addProperty("followed", item.author.following.contains(me.id));
        row.addProperty("liking", item.likes.contains(me.id));
        return row;
    }

    private static String time(Item item) {
        return People.TIME.format(Instant.ofEpochMilli(item.time));
    }

    private static <T extends Item> T find(List<T> items, String id) {
        return items.stream().filter(item -> item.id.equals(id)).findFirst().orElse(null);
    }

    private static <T> List<T> reversed(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return copy;
    }

    /** Rows start to start + 20. */
    private static <T> JsonArray page(List<T> rows, int start, Function<T, JsonObject> row) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < rows.size() && i < start + PAGE; i++) {
            page.add(row.apply(rows.get(i)));
        }
        return page;
    }

    private static JsonObject with(String key, JsonArray rows) {
        JsonObject reply = People.errcode(0);
        reply.add(key, rows);
        return reply;
    }

    private String id() {
        return String.valueOf(nextId++);
    }
}
