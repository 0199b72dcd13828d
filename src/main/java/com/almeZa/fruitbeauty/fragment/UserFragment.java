/*
 * Shows the My account screen and routes its menu taps. The login state is read from Preferences
 * on every resume and cached in isLoggedIn, which switches between the logged-in and logged-out
 * layouts and gates most menu entries. When logged in, the cached name and avatar show at once,
 * and loadUserInfo fetches fresh values that UserInfoCallback writes back to Preferences and these
 * views. context is set in onAttach and used by the other methods, so the fragment must be
 * attached first. Logging out removes the stored user keys and reruns refreshLoginState.
 */
package com.almeZa.fruitbeauty.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.activity.ChangePasswordActivity;
import com.almeZa.fruitbeauty.activity.ContactWayActivity;
import com.almeZa.fruitbeauty.activity.FeedBackActivity;
import com.almeZa.fruitbeauty.activity.LoginActivity;
import com.almeZa.fruitbeauty.activity.MyCommentActivity;
import com.almeZa.fruitbeauty.activity.MyOrderActivity;
import com.almeZa.fruitbeauty.activity.RegisterActivity;
import com.almeZa.fruitbeauty.activity.SelectAddressActivity;
import com.almeZa.fruitbeauty.activity.UserActivity;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.view.RoundedImageView;

/**
 * 我的fragment
 *
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach; initViews, the Preferences reads and the toasts all depend on it, and
     * UserInfoCallback reads it directly.
     */
    Context context;

    /**
     * Reused for every navigation tap; each branch overwrites it before calling startActivity.
     */
    private Intent intent;

    /**
     * loginLayout and outLoginLayout are shown together when logged in and noLoginLayout
     * otherwise; refreshLoginState keeps the three in step.
     */
    private LinearLayout loginLayout, noLoginLayout, outLoginLayout;
    /**
     * Package-visible so UserInfoCallback can set the avatar and name after a fetch.
     */
    RoundedImageView headImageView;
    TextView nameTextView;
    /**
     * 是否已经登录
     */
    private boolean isLoggedIn;

    /**
     * Requests user details for the stored id; the reply goes to UserInfoCallback, which stores
     * the name and avatar URL and updates the views.
     */
    private void loadUserInfo() {
        RequestParams params = new RequestParams();
        // The user id is read with getUtf under the key id, the same key that logout removes.
        params.put("USER_ID", Preferences.getInstance(context).getUtf("id"));
        FruitApi.getClient().getUserInfo(context, params, new UserInfoCallback(this));
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // Every menu row and both buttons route to onClick, which dispatches on the view id.
        view.findViewById(R.id.fragment_user_order_linear)
                .setOnClickListener(this);
        view.findViewById(R.id.fragment_user_address_linear)
                .setOnClickListener(this);
        view.findViewById(R.id.fragment_user_comment_linear)
                .setOnClickListener(this);
        view.findViewById(R.id.fragment_user_contact_linear)
                .setOnClickListener(this);
        view.findViewById(R.id.fragment_user_feedback_linear)
                .setOnClickListener(this);
        view.findViewById(R.id.fragment_user_login_btn).setOnClickListener(
                this);
        view.findViewById(R.id.fragment_user_register_btn).setOnClickListener(
                this);
        view.findViewById(R.id.fragment_user_change_password_linear)
                .setOnClickListener(this);
        loginLayout = (LinearLayout) view.findViewById(R.id.fragment_user_login_linear);
        noLoginLayout = (LinearLayout) view.findViewById(R.id.fragment_user_no_login_linear);
        outLoginLayout = (LinearLayout) view.findViewById(R.id.fragment_user_out_login_linear);
        // The logout row and the logged-in header both need clicks; the header opens UserActivity.
        outLoginLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        headImageView = (RoundedImageView) view.findViewById(R.id.fragment_user_login_head_iv);
        // The avatar is a square one fifth of the screen width, so a 1080 px wide screen gives 216
        // x 216; this needs context, so onAttach must already have run.
        ImageUtils.setViewSize(headImageView, Logger.getScreenWidth(context) / 5, Logger.getScreenWidth(context) / 5);
        nameTextView = (TextView) view.findViewById(R.id.fragment_user_name_tv);
        // The name box gets the same one-fifth width and fills its parent's height.
        ImageUtils.setViewSize(nameTextView, Logger.getScreenWidth(context) / 5, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Switches layouts from the isLogin flag and sets isLoggedIn to match. When logged in, it also
     * shows the cached avatar and name and starts loadUserInfo, so each call made while logged in
     * sends one request.
     */
    public void refreshLoginState() {
        if (Preferences.getInstance(context).getBoolean("isLogin")) {
            loginLayout.setVisibility(View.VISIBLE);
            outLoginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            // The cached values show at once; the fetch may then replace them.
            ImageLoader.getInstance().displayImage(Preferences.getInstance(context).getString("headImg"), headImageView);
            nameTextView.setText(Preferences.getInstance(context).getString("name"));
            loadUserInfo();
            isLoggedIn = true;
        } else {
            loginLayout.setVisibility(View.GONE);
            outLoginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            isLoggedIn = false;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated without a parent, which lint flags; the annotation above silences that warning.
        View v = inflater.inflate(R.layout.fragment_user, null);
        initViews(v);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as context before onCreateView, which initViews needs for the
        // screen width.
        context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every onResume() call reads the login state from Preferences again.
        refreshLoginState();
    }

    /**
     * Login, register and logout act regardless of state; every other entry first checks
     * isLoggedIn and otherwise shows the 请先登录 toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_user_order_linear:
                // 订单
                if (isLoggedIn) {
                    intent = new Intent(context, MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先登录");
                }
                break;
            case R.id.fragment_user_address_linear:
                // 地址
                if (isLoggedIn) {
                    intent = new Intent(context, SelectAddressActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先登录");
                }
                break;

            case R.id.fragment_user_comment_linear:
                // 留言
                if (isLoggedIn) {
                    intent = new Intent(context, MyCommentActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先登录");
                }
                break;
            case R.id.fragment_user_change_password_linear:
                // 修改密码
                if (isLoggedIn) {
                    intent = new Intent(context, ChangePasswordActivity.class);
                    // REORDER_TO_FRONT brings an existing instance of the activity to the top of
                    // the task instead of starting another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先登录");
                }
                break;
            case R.id.fragment_user_login_btn:
                // 登录
                intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.fragment_user_login_linear:
                // The header is visible only when logged in, but this check still guards it and
                // breaks out early with a toast.
                if (!isLoggedIn) {
                    ToastUtil.show(context, "请先登录");
                    break;
                }
                intent = new Intent(context, UserActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_user_register_btn:
                // 注册
                intent = new Intent(context, RegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.fragment_user_contact_linear:
                // 联系方式
                if (isLoggedIn) {
                    intent = new Intent(context, ContactWayActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先登录");
                }
                break;
            case R.id.fragment_user_feedback_linear:
                // 意见反馈
                if (isLoggedIn) {
                    intent = new Intent(context, FeedBackActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请先登录");
                }
                break;
            case R.id.fragment_user_out_login_linear:
                // 注销账号
                Preferences.getInstance(context).remove("name");
                Preferences.getInstance(context).remove("isLogin");
                Preferences.getInstance(context).remove("userName");
                Preferences.getInstance(context).remove("headImg");
                Preferences.getInstance(context).remove("id");
                refreshLoginState();
                break;
        }
    }


}
