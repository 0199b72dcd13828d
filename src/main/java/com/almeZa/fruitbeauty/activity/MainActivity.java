/*
 * Hosts four fragments in a pager with a bottom tab bar: home, comment showcase, cart and user, in
 * that order. Each tab row gets a MainTabClickListener holding its index, so the indices 0 to 3
 * must stay aligned with the order the fragments are added to the list. The public fragments list
 * is completely filled before MainPagerAdapter is built with this activity. The class extends
 * FragmentActivity directly, and initView is called from onCreate.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.fragment.CartFragment;
import com.almeZa.fruitbeauty.fragment.CommentShowFragment;
import com.almeZa.fruitbeauty.fragment.HomeFragment;
import com.almeZa.fruitbeauty.fragment.UserFragment;
import com.almeZa.fruitbeauty.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
    ImageView commentIcon, cartIcon, userIcon, homeIcon;
    TextView commentLabel, cartLabel, userLabel, homeLabel;
    public List fragments;
    MyViewPager viewPager;

    public void initView() {
        setContentView(R.layout.activity_main);
        fragments = new ArrayList();
        homeIcon = (ImageView) findViewById(R.id.activity_main_home_iv);
        commentIcon = (ImageView) findViewById(R.id.activity_main_comment_iv);
        cartIcon = (ImageView) findViewById(R.id.activity_main_cart_iv);
        userIcon = (ImageView) findViewById(R.id.activity_main_user_iv);
        homeLabel = (TextView) findViewById(R.id.activity_main_home_tv);
        commentLabel = (TextView) findViewById(R.id.activity_main_comment_tv);
        cartLabel = (TextView) findViewById(R.id.activity_main_cart_tv);
        userLabel = (TextView) findViewById(R.id.activity_main_user_tv);
        viewPager = (MyViewPager) findViewById(R.id.activity_main_viewPager);
        fragments.add(new HomeFragment());
        fragments.add(new CommentShowFragment());
        fragments.add(new CartFragment());
        fragments.add(new UserFragment());
        viewPager.setCurrentItem(0);
        // With four pages, an offscreen limit of 4 keeps every fragment alive while switching tabs
        // instead of recreating them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        findViewById(R.id.activity_main_home_linear).setOnClickListener(new MainTabClickListener(this, 0));
        findViewById(R.id.activity_main_comment_linear).setOnClickListener(new MainTabClickListener(this, 1));
        findViewById(R.id.activity_main_cart_linear).setOnClickListener(new MainTabClickListener(this, 2));
        findViewById(R.id.activity_main_user_linear).setOnClickListener(new MainTabClickListener(this, 3));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


}
