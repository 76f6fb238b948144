/*
 * Collects a birthday, gender, signature and optional avatar, then submits them as the user's
 * profile. Taps all arrive in onClick. The birthday field opens a date picker that stores a
 * display text and a millisecond value. The photo offers camera or gallery; the result goes
 * through onActivityResult to a square crop and then setPicToView, which keeps a rounded bitmap.
 * Submit validates, shows the loading view and calls upload, which on a worker thread posts the
 * cropped image when present and then sends the completeUser request, whose answer reaches
 * callback and then resultUI on the UI thread; isLoad, bitmap and BaseData.myInfo are shared
 * across these threads.
 */
package com.torbevo.kalaok.activitys;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.base.lang.TaskRunnable;
import com.base.manager.SDCardManager;
import com.base.parser.net.DataLoader;
import com.base.parser.net.Network;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.net.HttpPostUtil;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.utils.LogUtil;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@UmengName("完善资料页面")
public class CompleteUserInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Parsed with format, which reads only yyyy-MM-dd from the start of the string, so the
	 * trailing 日 is ignored and the value is 1 January 1985 at local midnight; initParams and
	 * every picker opening rely on this.
	 */
	private final String defTime = "1985-1-1日";
	private EditText birthday;
	private EditText signatureEdit;
	private Button forgetButton;
	private Button submitButton;
	private Button back;
	private DatePickerDialog pickerDialog = null;
	/**
	 * Date parts for the picker; month is 0-based when the dialog opens and 1-based after a pick,
	 * see onDateSet.
	 */
	private int year = 0;
	private int month = 0;
	private int day = 0;
	private ImageView userPhoto;
	private Button manButton;
	private Button womanButton;
	/**
	 * Chosen birthday in epoch milliseconds; it stays 0 if parsing defTime fails, and upload then
	 * leaves the birthday out.
	 */
	private long number_date = 0;
	private TextView toastView;
	/**
	 * Set to true in prepareRunNet and back to false when its answer comes; while true, submit
	 * only shows the loading view again.
	 */
	private boolean isLoad = false;
	private LoadingView loadingView;
	private boolean isFromCamera = false;
	/**
	 * For parsing, the number of pattern letters is ignored for these fields, so the single-digit
	 * month and day of defTime are accepted.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private String signature;
	/** The gender tapped, as UserInfo.sex counts it ("1" man, "2" woman); sent only once chosen. */
	private String sex;

	@Override
	protected void onCreate() {
		setContentView(R.layout.complete_user_info);
	}

	@Override
	protected void initViews() {
		birthday = (EditText) this.findViewById(R.id.birthday);
		signatureEdit = (EditText) this.findViewById(R.id.signatureEdit);
		forgetButton = (Button) this.findViewById(R.id.forgetButton);
		submitButton = (Button) this.findViewById(R.id.submitButton);
		back = (Button) this.findViewById(R.id.back);
		AppEngine.clearEdit(this, R.id.birthday, R.id.birthdayDel);
		userPhoto = (ImageView) this.findViewById(R.id.userPhoto);
		manButton = (Button) this.findViewById(R.id.manButton);
		womanButton = (Button) this.findViewById(R.id.womanButton);
		toastView = (TextView) this.findViewById(R.id.toastView);
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, CompleteUserInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initListeners() {
		birthday.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		back.setOnClickListener(this);
		userPhoto.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		signatureEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				toastView.setText("完善个人签名使用礼物次数+1");
				return false;
			}
		});
	}

	/**
	 * The field and number_date start on the same default date, so submitting without opening the
	 * picker still sends 1 January 1985.
	 */
	@Override
	protected void initParams() {
		String time = "1985年1月1日";
		birthday.setText(time);
		try {
			Date date = format.parse(defTime);
			number_date = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void restoreState(Bundle restoreSave) {
		isFromCamera = restoreSave.getBoolean("isFromCamera");
	}

	@Override
	protected void saveState(Bundle outState) {
		outState.putBoolean("isFromCamera", isFromCamera);
	}


	@Override
	public void onBackPressed() {
		// The back key, the forget and back buttons and a successful submit all end here, going to
		// MainActivity rather than to the screen below.
		MainActivity.startAcitivty(context);
		this.finish();
	}

	@Override
	public void onClick(View v) {
	    if (v == birthday) {
	        toastView.setText("完善生日信息使用礼物次数+1");
            // The picker always opens on defTime, not on a date picked earlier; if parsing fails
            // the calendar keeps today.
            Calendar c = Calendar.getInstance();
            try {
                Date date = format.parse(defTime);
                c.setTimeInMillis(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            pickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int selectedYear,
                                      int monthOfYear, int dayOfMonth) {
                    year = selectedYear;
                    month = monthOfYear;
                    // Month becomes 1-based only for the display text, while the Calendar below
                    // still takes the 0-based monthOfYear; picking March shows 3月 but sets MONTH
                    // to 2.
                    month += 1;
                    day = dayOfMonth;
                    // getInstance starts from now, so number_date keeps the current time of day on
                    // the chosen date.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    number_date = c.getTimeInMillis();
                    birthday.setText(year + "年" + month + "月" + day + "日");
                }
            }, year, month, day);
            pickerDialog.show();
       } else if (v == forgetButton) {
           this.onBackPressed();
       } else if (v == submitButton) {
           // A tap while the request is in flight only shows the loading view again instead of
           // sending a second submission.
           if(loadingView != null && isLoad ){        //加载的过程
               loadingView.show();
           }else{
               signature = signatureEdit.getText().toString().trim();
               String text = birthday.getText().toString().trim();
               if (text.length() == 0) {
                   Toast.makeText(context, "请设置你的出生日期!", Toast.LENGTH_SHORT).show();
               } else if(LengthUtils.isEmpty(signature)){
				   Toast.makeText(context, "签名说的什么吧!", Toast.LENGTH_SHORT).show();
			   }else {
                   // Created on the first real submit; resultUI dismisses it, so it must exist
                   // before upload runs.
                   if(loadingView == null){
                       loadingView = new LoadingView(this);
                   }
                   loadingView.setMessage("提交中...");
                   loadingView.show();
                   upload();
               }
           }
       } else if (v == back) {
           this.onBackPressed();
       }else if (v == userPhoto) {
           toastView.setText("完善头像使用礼物次数+3");
           setIcon();
       } else if (v == manButton) {
           manButton.setBackgroundResource(R.drawable.man_sel);
           womanButton.setBackgroundResource(R.drawable.woman_nor_bg);
           sex = "1";
       } else if (v == womanButton) {
           manButton.setBackgroundResource(R.drawable.man_nor_bg);
           womanButton.setBackgroundResource(R.drawable.woman_sel);
           sex = "2";
       }
	}
	
	/**
	 * External storage is needed because both the camera capture and the crop are written under
	 * Const.transientPath, created here first. Dialog item 0 starts the camera with request code
	 * 1, item 1 the gallery with request code 2.
	 */
	private void setIcon(){
		if(SDCardManager.SDExist()==false){
			AppEngine.toastShow(context, "请插入你的SDcard!");
			return;
		}
		File f = new File(Const.transientPath);
		if (!f.exists()) {     //创建文件夹
			f.mkdirs();
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("选择框");
		String[] items = new String[] { getString(R.string.xiangji_paishe),
				getString(R.string.shouji_xiangce) };
		dialog.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					try {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the full image to photoBuf rather than returning it,
						// and onActivityResult reads it back from that path.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Const.transientPath+photoBuf)));
						startActivityForResult(intent, 1);
					} catch (Exception e) {
						AppEngine.toastShow(context, R.string.not_media_toast);
					}

					break;
				case 1:

					try {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(intent, 2);
					} catch (Exception e) {
						AppEngine.toastShow(context, R.string.not_media_toast);
					}
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	private static final String photoBuf = "userPhoto.jpg";
	/**
	 * Crop output; upload() sends the avatar only when a crop on this screen has been shown from it.
	 */
	private static final String cropBuf = "cropBuf.jpg";
	/**
	 * Asks the crop action for a 1:1 crop scaled to 260 by 260 pixels, written as JPEG to cropBuf
	 * under request code 3 instead of returned in the Intent.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		final int width = 260;
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", width);
		intent.putExtra("scale", true);// 黑边
		intent.putExtra("noFaceDetection", true);// 脸部识别
		File f = new File(Const.transientPath+cropBuf);
		// An old crop is removed first, so the file checks in onActivityResult and upload see only
		// this crop's output.
		if(f.exists()){
			f.delete();
		}
		intent.putExtra("return-data",false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(f));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		try{
			startActivityForResult(intent, 3);
		}catch(Exception e){
			AppEngine.toastShow(context, "未发现裁剪工具!");
		}
		
	}
	private Bitmap bitmap;
	/**
	 * Decode failures, including running out of memory, are swallowed, so bitmap may be null or
	 * keep an earlier image; the UI step shows the round version only when the file exists and the
	 * bitmap is unrecycled.
	 */
	private void setPicToView(final File outFile) {
		try{
			bitmap = BitmapFactory.decodeFile(outFile.getPath());
		}catch(Exception e){
			
		}catch(OutOfMemoryError e1){
			
		}
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(outFile.exists() && bitmap != null && !bitmap.isRecycled()){
					Bitmap buf = Tools.toRoundBitmap(bitmap);
					if(buf != null && !buf.isRecycled()){
						// The square original is recycled once the round copy exists; from here
						// bitmap holds the round image that callback may hand to the application.
						bitmap.recycle();
						bitmap = buf;
						userPhoto.setImageBitmap(bitmap);
					}
				}
			}
		});
	}

	/**
	 * Posted to the UI thread because it is reached from the network callback. resCode -1 gets the
	 * network-check message, any other failure the generic retry message, and success leaves
	 * through onBackPressed.
	 */
	private void resultUI(final boolean isOk, final int resCode) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadingView.dismiss();
				if (!isOk) {
					LogUtil.println("error:"+ resCode);
					switch (resCode) {
					case -1:
						Toast.makeText(context, "亲,请检查你的网络", Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(context, "完成资料失败,请稍后重试!", Toast.LENGTH_SHORT).show();
						break;
					}
				}else{
					onBackPressed();
				}
			}
		});
	}

	/**
	 * Cancelled results do nothing. Camera (1) and gallery (2) both feed startPhotoZoom; the crop
	 * (3) is accepted only when cropBuf exists with a non-zero length.
	 */
	@Override
	protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*
		requestCode 1==采用照相机照相 2==相册获取图片 3==裁剪
		 */
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {   //拍照
				startPhotoZoom(Uri.fromFile(new File(Const.transientPath+photoBuf)));
			} else if (requestCode == 2) {   //相册
				if(data == null){
					AppEngine.toastShow(context, "图片处理失败!");
				}else{
					startPhotoZoom(data.getData());
				}
			}else if(requestCode == 3){	 //裁剪
				File outFile = new File(Const.transientPath+cropBuf);
				if(outFile.exists()==false || outFile.length()<=0){
					AppEngine.toastShow(context, "为发现头像图片!");
				}else{
					setPicToView(outFile);
				}
			}
		}
	}

	/**
	 * Runs on AppEngine.threadServer. The avatar post comes first and its failure only shows a
	 * toast; the profile request is sent afterwards either way.
	 */
	private void upload() {
		AppEngine.threadServer.submit(new TaskRunnable<Void,Void>() {
			@Override
			public Void run() {
				isLoad = false;
				File f = new File(Const.transientPath+cropBuf);
				// The image is posted only when a crop file exists and a decoded bitmap is held.
				if(f.exists() && bitmap != null){
					HttpPostUtil httpPost = new HttpPostUtil();
					httpPost.addFileParameter("image", f);
	                httpPost.addHeadParameter("uid", BaseData.postHeader.uid);
	                httpPost.addHeadParameter("utoken", BaseData.postHeader.utoken);
					httpPost.addHeadParameter("type", "avatar");
					String result = null;
					try {
						byte[] send = httpPost.send(Const.UPLOAD_IMAGE_URL);
						if(send != null){
                            result = new String(send);
                        }
						if(result != null) {
							BaseResultJson resultJson = JSON.parseObject(result, BaseResultJson.class);
							if(resultJson.code == 100 && resultJson.body != null){
								Map<String, String> map = resultJson.getMapBody(String.class);
								String pic = map.get("pic");
								if(LengthUtils.isNotEmpty(pic)){
									// A code-100 reply with a non-empty pic updates the cached
									// avatar at once, before the profile answer replaces
									// BaseData.myInfo.
									BaseData.myInfo.avatar = pic;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(result != null){
						LogUtil.println("uploadImage:"+result);
						// A reply that is no JSON (an error page) is a failed upload too.
						BaseResultJson resultJson = JSON.isValid(result) ? JSON.parseObject(result, BaseResultJson.class) : null;
						// Any reply other than code 100 gets a toast; a null result, from no bytes
						// or a send exception, shows nothing.
						if(resultJson == null || resultJson.code != 100){
							runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppEngine.toastShow(context, "上传头像失败!");
                                }
                            });
						}
					}
				}
				
				ServiceValuePair pair = new ServiceValuePair("completeUser");
				// The server gets seconds: 1985-01-01 00:00 at UTC+8 is 473356800000 ms and is
				// sent as 473356800.
				if( number_date > 0 ){
					pair.put("birthday", number_date/1000 +"");
				}
				if (sex != null) {
					pair.put("sex", sex);
				}
				// The signature is never empty here, because onClick checks it before calling
				// upload.
				pair.put("sign", signature);
				NetServers.loadUrl(pair.getPair(), callback);
				return null;
			}
		});
	}
	  /**
	   * prepareRunNet marks the request as in flight and passes the activity's isFinish flag to
	   * the loader. checkNet reports connectivity through Network. callbackNetData clears isLoad
	   * and, unless isFinish is set, turns the reply into resultUI's arguments.
	   */
	  private DataLoader.DataCallback callback = new DataLoader.DataCallback() {

	        @Override
	        public boolean prepareRunNet(String url, Object bindData) {
				isLoad = true;
	            return isFinish;
	        }

	        @Override
	        public boolean checkNet() {
	            return Network.instance(context).isNetworkConnected();
	        }

	        @Override
	        public void callbackNetData(String url, Object bindData, boolean isUpdate, DataLoader.ResponseCode<String> result) {
				isLoad = false;
	            if (!isFinish) {
	                boolean resOk = result.haveData();
	                int resCode = result.getResCode();
	                try {
	                    BaseResultJson json = JSON.parseObject(result.getResData(), BaseResultJson.class);
	                    // Code 100 is success: the body replaces BaseData.myInfo, and the round
	                    // bitmap goes to the application only when that record has an avatar. Any
	                    // other code becomes the failure code for resultUI, while a parse error
	                    // keeps the loader's code but marks failure.
	                    if (json.code == 100) {
	                        UserInfo myInfo = JSON.parseObject(json.body, UserInfo.class);
							if(myInfo == null) {return;}
	                        BaseData.myInfo = myInfo;
                            if (LengthUtils.isNotEmpty(myInfo.avatar) && bitmap != null && !bitmap.isRecycled()) {
                                KtvApplication.getInstance().userBitmap = bitmap;
                            }
	                    } else {
	                        resOk = false;
	                        resCode = json.code;
	                    }
	                } catch (Exception e) {
	                    resOk = false;
	                }
	                resultUI(resOk, resCode);
	            }
	        }

	        @Override
	        public void cacheNetData(String url, Object bindData, DataLoader.ResponseCode<String> result) {
	        }
	    };
	@Override
	protected void onDestroy() {
		// Removes the full-size camera capture when the screen goes away.
		File f = new File(Const.transientPath+photoBuf);
		if(f.exists()){
			f.delete();
		}
		super.onDestroy();
	}
	
}
