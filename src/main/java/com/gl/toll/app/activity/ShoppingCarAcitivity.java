/*
 * Hosts the cart: initViews adds a CartFragment to the cartlayout container and shows it in one
 * transaction.
 */
package com.gl.toll.app.activity;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

import unnamed.CartFragment;

/**
 * 购物车
 */
public class ShoppingCarAcitivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.shoppingcar);
    }

    @Override
    public void initViews() {
        CartFragment fragment = new CartFragment(0);
        // 将购物车页面放入容器并显示
        getSupportFragmentManager().beginTransaction().add(R.id.cartlayout, fragment).show(fragment).commit();
    }
}
