/*
 * Shows one part of a pipe-separated "message" intent extra. Pressing back always leads to
 * MainActivity, not to the previous screen.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;

public class MessageShowActivity extends BaseActivity {

    //控件
    private TextView messageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_show;
    }

    @Override
    protected String getTitleText() {
        return "消息提示";
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. MainActivity is then started, so back
        // never returns to whatever screen opened this one.
        super.onBackPressed();
        //返回主页
        Intent intent =new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showMessage();
    }

    private void showMessage(){
        messageView = (TextView)findViewById(R.id.message);

        String message = getIntent().getStringExtra("message");
        // The pipe is escaped because split takes a regex. The second field is shown, so "a|b|c"
        // displays "b". The extra must be present and must contain at least one '|'.
        String[] jsons =message.split("\\|");

        messageView.setText(jsons[1]);
    }


}
