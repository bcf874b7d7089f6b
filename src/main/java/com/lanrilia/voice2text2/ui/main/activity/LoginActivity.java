package com.lanrilia.voice2text2.ui.main.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the sign-in screen: sign-in is a service not rebuilt here, so this screen only says
 * so. It sets no flag; back returns.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("登录在此不可用");
        setContentView(message);
    }
}
