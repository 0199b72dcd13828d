/*
 * Profile screen for the logged-in user. It first shows the name and head image cached in
 * Preferences, then requests fresh user info. Saving sends the trimmed nickname, and tapping the
 * head opens a gallery or camera dialog whose result flows through onActivityResult. Request 81 or
 * 82 is cropped into photoUri under request 83, which saves the crop as temp.jpg and uploads it.
 * Each request is keyed by the USER_ID stored under id.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.ImageUtil;
import com.almeZa.fruitbeauty.util.NetworkUtil;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UserActivity extends BaseActivity {
	
	EditText nameEdit;
	RoundedImageView headImage;

	/**
	 * Dispatches clicks for the back icon, the save text and the head row registered in initData;
	 * other ids fall through with no action.
	 */
	@Override
	public void ViewClick(View view) {
		switch (view.getId()) {
		case R.id.layout_title_bar_back_iv:
			onBackPressed();
			break;
		case R.id.activity_add_address_save_tv:
			// A nickname of only spaces is rejected, since the text is trimmed before the empty
			// check, and uploadName sends the same trimmed text.
			if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
				ToastUtil.show(this, "昵称不能为空");
				return;
			}
			uploadName();
			break;
		case R.id.activity_user_head_rel:
			showPickImageDialog();
			break;
		}
	}

	Uri photoUri;
	
	private void showPickImageDialog() {
		new AlertDialog.Builder(this).setTitle("选择图片方式").setNegativeButton("图库", new UserPickImageListener(this))
				.setPositiveButton("拍照", new UserCaptureImageListener(this)).create().show();
	}
	
	private void loadUserInfo() {
		RequestParams params=new RequestParams();
		params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
		FruitApi.getClient().getUserInfo(this, params, new UserInfoCallback(this));
	}
	
	private void uploadHeadImage(){
		RequestParams params=new RequestParams();
		params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
		try {
			// Reads the temp.jpg written under request 83 in onActivityResult. If the file is
			// absent, the file part is left out but the request is still sent.
			params.put("file", new File(NetworkUtil.getImageDir(), "temp.jpg"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		FruitApi.getClient().editHeadImage(this, params, new UserHeadCallback(this));
	}
	
	private void uploadName(){
		RequestParams params=new RequestParams();
		params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
		params.put("NAME", nameEdit.getText().toString().trim());
		FruitApi.getClient().editName(this, params, new UserNameCallback(this));
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_user);
		findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
		findViewById(R.id.activity_add_address_save_tv).setOnClickListener(this);
		((TextView)findViewById(R.id.layout_title_bar_title_tv)).setText("我");
		findViewById(R.id.activity_user_head_rel).setOnClickListener(this);
		
		nameEdit=(EditText)findViewById(R.id.activity_add_address_name);
		headImage=(RoundedImageView)findViewById(R.id.activity_user_head_iv);
		
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		
		ImageLoader.getInstance().displayImage(Preferences.getInstance(this).getString("headImg"), headImage);
		nameEdit.setText(Preferences.getInstance(this).getString("name"));
		loadUserInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, capture or crop returns another result code and is ignored.
		if (resultCode == UserActivity.RESULT_OK) {
			String filename = null;
			switch (requestCode) {
			// image picked from the gallery: crop it into photoUri
			case 81:
				// Column 1 of the first row is taken as the picked file's path, and that file is
				// cropped into photoUri.
				Uri uri = data.getData();
				Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
				cursor.moveToFirst();
				filename = cursor.getString(1);
				cursor.close();
				ImageUtil.cropImage(Uri.fromFile(new File(filename)), photoUri, 4, 4, 1000, 1000,
						83, this);
				break;
			// photo taken with the camera: crop it in place
			case 82:
				// Without mounted external storage the capture is not cropped, and the flow stops
				// here.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
					return;
				}
				ImageUtil.cropImage(photoUri, photoUri, 4, 4, 1000, 1000, 83, this);
				break;
			// cropped image: save it as temp.jpg and upload it
			case 83:
				try {
					// The bitmap is read from photoUri's path and written as temp.jpg in the image
					// dir; an IOException skips the upload.
					ImageUtil.saveBitmap(ImageUtil.loadBitmap(photoUri.getPath()), NetworkUtil.getImageDir() + File.separator + "temp" + ".jpg");
					uploadHeadImage();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}

		}

	}
	
}
