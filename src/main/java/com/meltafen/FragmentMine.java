/*
 * Builds the "mine" screen and gives each row a click handler that starts one activity. The
 * profile row passes the signed-in user's id, name and avatar, read from the cookies, and the
 * posts row passes the same id. The other rows start their screen with no extras.
 */
package com.meltafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltafen.databinding.SettingBinding;
import com.util.CookieUtils;

/**
 * The "mine" tab: each row opens one of my screens.
 */
public class FragmentMine extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingBinding binding = SettingBinding.inflate(inflater, container, false);
        binding.mineInfo.setOnClickListener(v -> startActivity(new Intent(getActivity(), UserActivity.class)
                .putExtra("pid", CookieUtils.getUserId()).putExtra("pname", CookieUtils.getUserName())
                .putExtra("pavaterurl", CookieUtils.getUserAvater())));
        binding.minePhoto.setOnClickListener(v -> open(MyPhotoActivity.class));
        binding.mineVisit.setOnClickListener(v -> open(UserVisitActivity.class));
        binding.mineCollect.setOnClickListener(v -> open(UserFavoritedActivity.class));
        binding.blacklistBtn.setOnClickListener(v -> open(UserBlacklistActivity.class));
        binding.mineSetting.setOnClickListener(v -> open(SettingActivity.class));
        binding.lifeCircleView.setOnClickListener(v -> startActivity(new Intent(getActivity(), PostsOfUserActivity.class)
                .putExtra("currentUserId", CookieUtils.getUserId())));
        return binding.getRoot();
    }

    /**
     * Starts a screen that needs nothing passed from this tab.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }
}
