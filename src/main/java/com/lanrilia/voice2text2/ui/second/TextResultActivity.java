/*
 * initView fills the result field, the title and the optional fixed heading from intent extras.
 * Each button handler then acts on the current contents: copy to the clipboard, share as plain
 * text, go back, or toggle the keyboard.
 */
package com.lanrilia.voice2text2.ui.second;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.utils.StatusBarUtil;

import gdut.bsx.share2.Share2;

/**
 * Shows the "result" extra in an editable field with an editable title. Copy and share both read
 * the field, edits included.
 */
public class TextResultActivity extends BaseActivity {
    /**
     * The binding class assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.text_result)
    EditText text_result;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Set in initView and used only by edit.
     */
    private InputMethodManager imm;
    @Override
    public int getLayoutId() {
        return R.layout.activity_text_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this,true);
        text_result.setText(getIntent().getStringExtra("result"));
        title.setText(getIntent().getStringExtra("title"));

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a "tv_title" extra, a fixed heading is shown and the editable title is hidden;
        // without it, the editable title stays.
        if(getIntent().hasExtra("tv_title")){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(getIntent().getStringExtra("tv_title"));
            title.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.copy)
    public void copyResult(){
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is "Label", and its text is whatever the field holds now, edits
        // included.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text_result.getText().toString()));
        ToastUtils.showShort("已复制到粘贴板");
    }
    @OnClick(R.id.share)
    public void shareResult(){
        new Share2.Builder(this)
                .setContentType("text/plain")
                .setTextContent(text_result.getText().toString())
                .setTitle(getString(R.string.app_name)+"结果").build().shareBySystem();
    }
    @OnClick(R.id.imageView8)
    public void back(){
        // Going through onBackPressed keeps the activity's normal back handling.
        onBackPressed();
    }

    @OnClick(R.id.edit)
    public void edit(){
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, but only
        // while an input method is active.
        if(imm.isActive())
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
