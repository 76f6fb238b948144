/*
 * Lets the signed-in user edit their profile: nickname, signature, birthday, a round avatar and a
 * draggable grid of album photos. Fields are read from and written back to the shared
 * BaseData.myInfo, and the grid adapter shares the static ImgSwap list with the rest of this
 * activity. Avatar and album images go through a capture-or-gallery dialog, then the system crop
 * activity, then temp files under Const.transientPath. An album photo is uploaded right after a
 * confirm dialog, but the cropped avatar waits until Save. Save runs on AppEngine.threadServer
 * (photo reorder, then avatar upload), then posts the text fields and finishes on success.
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
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.lang.TaskRunnable;
import com.base.manager.SDCardManager;
import com.base.tools.FileUtils;
import com.base.tools.LengthUtils;
import com.base.tools.ScreenAdapter;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.adapter.DragMessage;
import com.torbevo.kalaok.adapter.MyAdapter;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.entitys.ImgSwap;
import com.torbevo.kalaok.entitys.PhotoInfo;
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
import com.torbevo.kalaok.widget.ChatDialogLoding;
import com.torbevo.kalaok.widget.GragGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

@UmengName("修改用户信息页面")
public class UserEditInfoActivity extends BaseActivity implements	View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Shows the album photos; its adapter is built over ImgSwap.getMlist(), so removing or adding
	 * list entries must be followed by a notify or a new adapter.
	 */
	private GragGridView mGridView;
	private MyAdapter myAdapter;
	private Button bntBack;
	private TextView tvTitle;
	private Button bntSave;
	private BitmapSoftManager manager;
	private EditText et_sign;// 签名
	private ImageView userPhoto, head_img_sex;// 头像
	private TextView userBirthday, userNameEdit_email;// 生日、email
	private EditText userName;// 昵称
	/**
	 * itemBg holds the three views whose clicks go to onClick: index 0 avatar, 1 nickname, 2
	 * birthday; index 1 matches no branch there, so tapping it only focuses the text field.
	 */
	private View updataPassword, itemBg[] = new View[3];;
	/**
	 * Used both to display the birthday and to parse the default "1985-1-1"; numeric parsing
	 * accepts the single-digit month and day.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private DatePickerDialog pickerDialog = null;
	/**
	 * Date handed to the picker; month is 0-based there, as Calendar gives it.
	 */
	private int year = 0, month = 0, day = 0;
	/**
	 * Picked birthday in milliseconds; stays 0 until the user confirms a date, and 0 means the
	 * birthday is neither sent nor stored locally.
	 */
	private long number_date = 0;// 选中的日期；
	/**
	 * Kept in saveState so that if the activity is recreated while the camera runs,
	 * onActivityResult still knows to read the fixed capture file instead of a returned Uri.
	 */
	private boolean isFromCamera = false;// 判断是否点击的是照相
	/**
	 * Cropped avatar written by setPicToView; its existence is what makes uploadPhoto send an
	 * avatar on Save.
	 */
	private String filePhotoName = "bufPhoto.jpg";// 照相保存的文档名称
	/**
	 * Camera output for an avatar capture; the next three names are the cropped album photo and
	 * the camera output for an album capture. All four are deleted in onDestroy.
	 */
	private String cameraAvatarName = "bufAvatar.jpg";
	private String photosName = "photos.jpg";
	private String photosBuf = "photosBuf.jpg";
	/**
	 * Request codes in use: 1 avatar source, 2 (this plus one) album source, 3 avatar crop, 4
	 * album crop.
	 */
	private static final int PHOTO_REQUEST_TAKE_PHOTO = 1;// 头像选图
	private static final int PHOTO_REQUEST_CUT = 3;// 头像裁剪结果
	private static final int PHOTO_OK = 4;// 照片裁剪结果
	private ChatDialogLoding loadingView;
	private Bitmap bitmap, photoBuf;
	/**
	 * Edge in pixels of the album thumbnail; replaced in onCreate by the dip_150 dimension
	 * converted to pixels.
	 */
	private int photoWidth = 150;
	/**
	 * isLoad keeps album upload and delete to one at a time; isSubmit does the same for Save. Both
	 * are cleared in the UI-thread result callbacks.
	 */
	private boolean isLoad = false, isSubmit = false;

	@Override
	protected void onCreate() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_info);
		photoWidth = (int) getResources().getDimension(R.dimen.dip_150);
		// The capture and crop intents write straight into this directory, so it must exist before
		// either is started.
		File file = new File(Const.transientPath);
		if (!file.isDirectory()) {
			file.mkdirs();
		}
	}

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, UserEditInfoActivity.class));
	}

	@Override
	protected void initViews() {
		mGridView = (GragGridView) findViewById(R.id.drag_grid);
		bntBack = (Button) findViewById(R.id.title_bnt_back);
		tvTitle = (TextView) findViewById(R.id.title_tv_name);
		bntSave = (Button) findViewById(R.id.title_bnt_set);
		et_sign = (EditText) findViewById(R.id.et_sign);
		userPhoto = (ImageView) findViewById(R.id.userPhoto);
		userBirthday = (TextView) findViewById(R.id.userBirthday);
		userName = (EditText) findViewById(R.id.userNick);
		userNameEdit_email = (TextView) findViewById(R.id.userNameEdit_email);
		head_img_sex = (ImageView) findViewById(R.id.head_img_sex);
		updataPassword = findViewById(R.id.updataPassword);

		itemBg[0] = userPhoto;
		itemBg[1] = userName;
		itemBg[2] = userBirthday;

		tvTitle.setText("个人中心");
		bntSave.setVisibility(View.VISIBLE);
		bntSave.setText("保存");
	}

	@Override
	protected void initListeners() {
		bntBack.setOnClickListener(this);
		bntSave.setOnClickListener(this);
		mGridView.setOnScrollListener(this);
		updataPassword.setOnClickListener(this);

		for (View v : itemBg) {
			v.setOnClickListener(this);
		}
	}

	@Override
	protected void initParams() {
		manager = new BitmapSoftManager();
		loadingView = new ChatDialogLoding(context);
		loadingView.setCancelable(false);

		// Assumes BaseData.myInfo is already set. A sex value of 0 selects the women icon, any
		// other value the man icon.
		userNameEdit_email.setText(BaseData.myInfo.email);
		head_img_sex.setImageResource(BaseData.myInfo.sex == 0 ? R.drawable.women_no
				: R.drawable.man);
		if (LengthUtils.isNotEmpty(BaseData.myInfo.sign)) {
			et_sign.setText(BaseData.myInfo.sign);
		}
		if (BaseData.myInfo.username == null
				|| BaseData.myInfo.username.length() == 0) {
			userName.setText("");
		} else {
			userName.setText(BaseData.myInfo.username);
		}
		// Birthday is stored in seconds, 0 meaning unset; e.g. 504921600 times 1000L gives the
		// millisecond value formatted as "1986-01-01".
		if (BaseData.myInfo.birthday == 0) {
			userBirthday.setText("1985-1-1");
		} else {
			userBirthday.setText(format.format(
					new Date(BaseData.myInfo.birthday * 1000L)).toString());
		}
		// Rounded avatar cached on the application by uploadPhoto, so a freshly saved avatar shows
		// without reloading.
		KtvApplication application = KtvApplication.getInstance();
		if (application.userBitmap != null) {
			userPhoto.setImageBitmap(application.userBitmap);
		}
		setGridView();
	}

	/**
	 * Asks for confirmation before deleting; position indexes ImgSwap.getMlist() and is used
	 * unchanged after the network call.
	 */
	public void delPhoto(final int position) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("你确定要删除此图片吗？")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						delPhotoNet(position);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * The entry is read on the worker thread but removed only in result, on success, so the list
	 * order must not change while the delete is in flight.
	 */
	private void delPhotoNet(final int position) {
		loadingView.setMessage("删除中...");
		loadingView.show();
		if (!isLoad) {
			isLoad = true;
			AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
				@Override
				public Boolean run() {
					ImgPhotoBean data = (ImgPhotoBean) ImgSwap.getMlist().get(
							position);
					return NetServers.delPhoto("" + data.data.pid);
				}

				@Override
				protected void result(Boolean result) {
					isLoad = false;
					loadingView.dismiss();
					if (result) {
						// Marks the application-wide photoOrder flag, as upload and Save also do
						// whenever the album changes on the server.
						KtvApplication.getInstance().photoOrder = true;
						ImgSwap.getMlist().remove(position);
						mGridView.stopDrag();
						myAdapter.notifyDataSetChanged();
					} else {
						AppEngine.toastShow(context, "删除图片失败");
					}
				}
			});
		}
	}

	/**
	 * ImgSwap's list is static and outlives the activity, so it is cleared before refilling to
	 * avoid duplicate entries.
	 */
	private void setGridView() {
		ImgSwap.getMlist().clear();
		// 初始化数据
		initDate();
		myAdapter = new MyAdapter(this, mGridView, manager, ImgSwap.getMlist());
		mGridView.setAdapter(myAdapter);
		mGridView.setDragImageId(R.id.grag_grid_item_view);
		mGridView.stopDrag();
	}

	private void initDate() {
		UserInfo myInfo = BaseData.myInfo;
		if (myInfo != null && myInfo.photos != null
				&& myInfo.photos.size() != 0) {
			for (PhotoInfo data : myInfo.photos) {
				ImgPhotoBean bean = new ImgPhotoBean();
				bean.data = data;
				ImgSwap.addMlist(bean);
			}
		} else {
			// With no photos a single null entry is added, so the adapter never receives an empty
			// list.
			ImgSwap.addMlist(null);
		}
	}

	@Override
	protected void restoreState(Bundle restoreSave) {
		// Only the camera flag survives recreation; views and the photo list are rebuilt by
		// initParams.
		isFromCamera = restoreSave.getBoolean("isFromCamera");
		LogUtil.println("isFromCamera=" + isFromCamera);
	}

	@Override
	protected void saveState(Bundle outState) {
		outState.putBoolean("isFromCamera", isFromCamera);
	}

	@Override
	public void onClick(View v) {
		if (v == bntBack) {
			finish();
		} else if (v == bntSave) {
			submit();
		} else if (v == itemBg[0]) {
			setIcon(false);
		} else if (v == itemBg[2]) {
			// Picker starts at the stored birthday, or at 1985-01-01; if parsing failed, the
			// calendar stays at the current time.
			Calendar c = Calendar.getInstance();
			if (BaseData.myInfo.birthday > 0) {
				c.setTimeInMillis(BaseData.myInfo.birthday * 1000L);
			} else {
				String time = "1985-1-1";
				try {
					java.util.Date date = format.parse(time);
					c.setTimeInMillis(date.getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			pickerDialog = new DatePickerDialog(context,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int selectedYear,
								int monthOfYear, int dayOfMonth) {
							UserEditInfoActivity.this.year = selectedYear;
							UserEditInfoActivity.this.month = monthOfYear;
							UserEditInfoActivity.this.day = dayOfMonth;
							// A fresh Calendar keeps the current time of day, so number_date is
							// the picked date at the current clock time. E.g. picking 1990-05-03
							// gives monthOfYear 4, number_date at 1990-05-03, and text "1990-5-3".
							Calendar c = Calendar.getInstance();
							c.set(Calendar.YEAR, year);
							c.set(Calendar.MONTH, monthOfYear);
							c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							number_date = c.getTimeInMillis();
							// Turns the field 1-based for display only; the next click recomputes
							// year, month and day from the birthday before reopening the picker.
							month = month + 1;
							userBirthday.setText(year + "-" + month + "-" + day);
						}
					}, year, month, day);
			pickerDialog.show();
		} else if (updataPassword == v) {
			UpdataPasswordActivity.startActivity(context);
		}
	}

	/** 选择头像或照片的来源 */
	public void setIcon(final boolean isPhotos) {
		if (!SDCardManager.SDExist()) {
			AppEngine.toastShow(context, "请插入你的SDcard!");
			return;
		}
		// Recreated here as well as in onCreate, since the camera writes into it.
		File f = new File(Const.transientPath);
		if (!f.exists()) {
			f.mkdirs();
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("选择框");
		final String[] items = new String[] {
				getString(R.string.xiangji_paishe),
				getString(R.string.shouji_xiangce) };
		dialog.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:// 拍一张
					isFromCamera = true;
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					if (!isPhotos) {
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Const.transientPath
										+ cameraAvatarName)));
						startActivityForResult(intent, PHOTO_REQUEST_TAKE_PHOTO);
					} else {
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Const.transientPath
										+ photosBuf)));
						startActivityForResult(intent, PHOTO_REQUEST_TAKE_PHOTO + 1);
					}
					break;
				case 1:// 从相册获取
					Intent intent1 = new Intent();
					intent1.setType("image/*");
					intent1.setAction(Intent.ACTION_GET_CONTENT);
					if (!isPhotos) {
						startActivityForResult(intent1,
								PHOTO_REQUEST_TAKE_PHOTO);
					} else {
						startActivityForResult(intent1, PHOTO_REQUEST_TAKE_PHOTO + 1);
					}
					isFromCamera = false;
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Only RESULT_OK is handled. Source results go to the crop step with the capture file or the
	 * returned Uri, and crop results finish the avatar or the album photo.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == PHOTO_REQUEST_TAKE_PHOTO) {
				if (isFromCamera) {
					startPhotoZoom(
							Uri.fromFile(new File(Const.transientPath
									+ cameraAvatarName)), false);
				} else {
					// A gallery pick with no data Intent has no Uri to crop, so a failure toast is
					// shown instead.
					if (data == null) {
						AppEngine.toastShow(context, "图片处理失败!");
					} else {
						startPhotoZoom(data.getData(), false);
					}
				}

			} else if (requestCode == PHOTO_REQUEST_CUT) {
				if (data == null) {
					AppEngine.toastShow(context, "图片处理失败!");
				} else {
					setPicToView(data);
				}
			} else if (requestCode == PHOTO_OK) {
				getPicPhotos();
			} else if (requestCode == PHOTO_REQUEST_TAKE_PHOTO + 1) {
				if (isFromCamera) {
					startPhotoZoom(
							Uri.fromFile(new File(Const.transientPath
									+ photosBuf)), true);
				} else {
					if (data == null) {
						AppEngine.toastShow(context, "图片处理失败!");
					} else {
						startPhotoZoom(data.getData(), true);
					}
				}
			}
		}
	}

	/**
	 * Avatar crops are a fixed 260 px square; album crops use the shorter screen side capped at
	 * 720, e.g. a 1080x1920 screen gives 1080, then 720.
	 */
	public void startPhotoZoom(Uri uri, boolean isPhotos) {
		int w = ScreenAdapter.newScreenAdapter(context).getWidth();
		int h = ScreenAdapter.newScreenAdapter(context).getHeight();
		int wh = w < h ? w : h;
		int width = isPhotos ? wh : 260;
		if (width > 720) {
			width = 720;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", width);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		// The album crop is written to a file with return-data false, so a large bitmap is not
		// passed back inside the result Intent; the small avatar crop returns its bitmap in the
		// "data" extra.
		if (isPhotos) {
			File f = new File(Const.transientPath + photosName);
			// An old file is removed first, so a file found by getPicPhotos was written by this
			// crop.
			if (f.exists()) {
				f.delete();
			}
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
		} else {
			intent.putExtra("return-data", true);
		}
		int i = isPhotos ? PHOTO_OK : PHOTO_REQUEST_CUT;
		// Devices without an activity for the crop action throw here, which is reported with a
		// toast rather than crashing.
		try {
			startActivityForResult(intent, i);
		} catch (Exception e) {
			AppEngine.toastShow(context, "未发现裁剪工具!");
		}
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		Bitmap picBitmap = picdata.getExtras().getParcelable("data");
		final File outFile = new File(Const.transientPath + filePhotoName);
		if (picBitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(outFile);
				try {
					picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} finally {
					out.close();
				}
				bitmap = picBitmap;
			} catch (IOException e) {
			}
		}
		// Called from onActivityResult on the UI thread, so runOnUiThread runs this at once.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (outFile.exists() && bitmap != null && !bitmap.isRecycled()) {
					Bitmap buf = Tools.toRoundBitmap(bitmap);
					if (buf != null && !buf.isRecycled()) {
						// The original is recycled only after the rounded copy succeeded, so a
						// failed rounding leaves a usable bitmap.
						bitmap.recycle();
						bitmap = buf;
						userPhoto.setImageBitmap(bitmap);
					}
				}
			}
		});
	}

	/**
	 * Decodes the cropped album file and scales it to a photoWidth square thumbnail, kept in
	 * photoBuf for the grid entry added after upload; the decoded original is recycled once the
	 * scaled copy exists.
	 */
	private void getPicPhotos() {
		final File outFile = new File(Const.transientPath + "/" + photosName);
		if (outFile.exists()) {
			photoBuf = BitmapFactory.decodeFile(outFile.getPath());
			if (photoBuf != null && !photoBuf.isRecycled()) {
				Bitmap buf = Bitmap.createScaledBitmap(photoBuf, photoWidth,
						photoWidth, false);
				if (buf != null && !buf.isRecycled()) {
					photoBuf.recycle();
					photoBuf = buf;
				}
			}
			// Nothing happens when the crop produced no file, so no upload prompt is shown.
			runOnUiThread(new Runnable() {
						@Override
						public void run() {
							uploadDilaog();
						}
					});
		}
	}

	private void uploadDilaog() {
		new AlertDialog.Builder(context)
		.setTitle("提示框")
		.setMessage("是否上传该照片?")
		.setPositiveButton("上传", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				upload();
			}
		})
		.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						// Cancelling discards the cropped file so it cannot be uploaded later.
						File outFile = new File(Const.transientPath + photosName);
						if (outFile.exists()) {
						}
						outFile.delete();
					}
				}).show();
	}
	

	/**
	 * Sends the cropped album file as a multipart "image" with uid and utoken headers and type
	 * "photo". Only a response with code 100 counts as success; its body is parsed into the
	 * PhotoInfo for the new grid entry.
	 */
	private void upload() {
		loadingView.setMessage("上传图片中...");
		loadingView.show();
		if (!isLoad) {
			isLoad = true;
			AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
				// Filled on the worker thread and read in result on the UI thread.
				PhotoInfo info = null;

				@Override
				public Boolean run() {
					File f = new File(Const.transientPath
										+ photosName);
					if (f.exists()) {
						HttpPostUtil httpPost = new HttpPostUtil();
						httpPost.addFileParameter("image", f);
						httpPost.addHeadParameter("uid", BaseData.postHeader.uid);
						httpPost.addHeadParameter("utoken",BaseData.postHeader.utoken);
						httpPost.addHeadParameter("type", "photo");
						String result = null;
						try {
							byte[] send = httpPost.send(Const.UPLOAD_IMAGE_URL);
							if (send != null) {
								result = new String(send);
							}
							if (result != null) {
								BaseResultJson resultJson = JSON.parseObject(result, BaseResultJson.class);
								if (resultJson.code == 100&& resultJson.body!= null) {
									// 修改成功
								}
							}
							if (result != null) {
								LogUtil.println("uploadImage:" + result);
								BaseResultJson resultJson = JSON.parseObject(result, BaseResultJson.class);
								if (resultJson != null&& resultJson.code == 100) {
									info = JSON.parseObject(resultJson.body,PhotoInfo.class);
									return true;
								} else {
									return false;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return false;
				}

				@Override
				protected void result(Boolean result) {
					// isFinish is checked before touching views, so a result arriving after the
					// activity closed changes nothing.
					if (!isFinish) {
						isLoad = false;
						loadingView.dismiss();
						if (!result) {
							AppEngine.toastShow(context, "上传图像失败!");
						} else {
							// The new photo is appended to both myInfo.photos and the shared list,
							// and a new adapter is set so the grid shows it with the scaled
							// thumbnail.
							KtvApplication.getInstance().photoOrder = true;
							ImgPhotoBean bean = new ImgPhotoBean();
							bean.data = info;
							bean.bitmap = photoBuf;
							UserInfo myInfo = BaseData.myInfo;
							if (myInfo != null) {
								if (myInfo.photos == null) {
									myInfo.photos = new ArrayList<PhotoInfo>();
								}
								myInfo.photos.add(info);
							}
							ImgSwap.addMlist(bean);
							myAdapter = new MyAdapter(UserEditInfoActivity.this,
									mGridView, manager,
									ImgSwap.getMlist());
							mGridView.setAdapter(myAdapter);
							mGridView.setDragImageId(R.id.grag_grid_item_view);
						}
					}
				}
			});
		}
	}

	/**
	 * Runs on the worker thread during Save. With no cropped avatar file it returns true, so
	 * saving without a new avatar carries on to the text fields. On code 100 the "pic" URL from
	 * the body becomes myInfo.avatar and a rounded decode of the file is cached on the
	 * application.
	 */
	private boolean uploadPhoto() {
		boolean isOK = true;
		File f = new File(Const.transientPath + filePhotoName);
		if (f.exists()) {
			HttpPostUtil httpPost = new HttpPostUtil();
			LogUtil.println("文档大小:" + FileUtils.getFileSize(f.length()));
			httpPost.addFileParameter("image", f);
			httpPost.addHeadParameter("uid", BaseData.postHeader.uid);
			httpPost.addHeadParameter("utoken", BaseData.postHeader.utoken);
			httpPost.addHeadParameter("type", "avatar");
			String result = null;
			try {
				LogUtil.println(Const.UPLOAD_IMAGE_URL);
				byte[] send = httpPost.send(Const.UPLOAD_IMAGE_URL);
				if (send != null) {
					result = new String(send);
				}
				if (result != null) {
					BaseResultJson resultJson = JSON.parseObject(result,
							BaseResultJson.class);
					if (resultJson.code == 100 && resultJson.body != null) {
						Map<String, String> map = resultJson
								.getMapBody(String.class);
						String pic = map.get("pic");
						if (LengthUtils.isNotEmpty(pic)) {
							BaseData.myInfo.avatar = pic;
						}
					}
				}
				if (result != null) {
					LogUtil.println("uploadImage:" + result);
					BaseResultJson resultJson = JSON.parseObject(result,
							BaseResultJson.class);
					if (resultJson != null && resultJson.code == 100) {
						KtvApplication application = KtvApplication
								.getInstance();
						Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
						application.userBitmap = Tools.toRoundBitmap(bitmap);
					} else {
						// A response that does not parse to code 100 fails the Save, and the text
						// fields are then not sent.
						isOK = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				isOK = false;
			}
		}
		return isOK;
	}

	/**
	 * Validates the nickname, then runs photo reorder and avatar upload in the background before
	 * posting the text fields from the UI thread.
	 */
	private void submit() {
		// 昵称长度不能大于20,不能小于2
		final String username = userName.getText().toString();
		// Blank or whitespace-only names are rejected; the 2 to 20 check uses the untrimmed
		// length, so " a " (length 3) passes.
		if (LengthUtils.isEmpty(username.trim())) {
			AppEngine.toastShow(context, "请填写您的昵称!");
			return;
		} else {
			if (username.length() < 2 || username.length() > 20) {
				AppEngine.toastShow(context, "提示:昵称长度为2-20");
				return;
			}
		}
		loadingView.setMessage("修改中...");
		loadingView.show();
		if (!isSubmit) {
			isSubmit = true;
			AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
				@Override
				public Boolean run() {
					// Collects the PhotoInfo of each grid entry in its current order and sends
					// that order only when the adapter reports a change from dragging.
					if (myAdapter.isChange) {
						List<PhotoInfo> list = new ArrayList<PhotoInfo>();
						List<DragMessage> mlist = ImgSwap.getMlist();
						for (DragMessage data : mlist) {
							ImgPhotoBean bean = (ImgPhotoBean) data;
							list.add(bean.data);
						}
						if (myAdapter.isChange) {
							NetServers.photoOrder(list);
							KtvApplication.getInstance().photoOrder = true;
						}
					}
					return uploadPhoto();
				}

				@Override
				protected void result(Boolean result) {
					// Birthday is sent in seconds and only when a date was picked; the request
					// starts only while the activity is still open.
					if (result) {
						String sign = et_sign.getText().toString();
						String username = userName.getText().toString();
						ServiceValuePair pair = new ServiceValuePair(
								"completeUser");
						if (number_date > 0) {
							pair.put("birthday", "" + (number_date / 1000));
						}
						pair.put("sign", sign);
						pair.put("username", username);
						if (!isFinish) {
							NetServers.loadURL(context, pair, listener);
						}
					} else {
						loadingView.dismiss();
						AppEngine.toastShow(context, "修改头像失败，请稍后");
						isSubmit = false;
					}
				}
			});
		}

	}

	/**
	 * Receives the completeUser response; success means a non-null result with code 100.
	 */
	private NetServers.ServersDataListener listener = new NetServers.ServersDataListener() {
		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			if (res == null) {
				return false;
			}
			return res.code == 100;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// isSubmit is cleared on every outcome. Only on success are the same sign, username
			// and picked birthday copied into myInfo before closing.
			loadingView.dismiss();
			isSubmit = false;
			if (!isFinish) {
				if (result) {
					String sign = et_sign.getText().toString();
					String username = userName.getText().toString();
					BaseData.myInfo.sign = sign;
					BaseData.myInfo.username = username;
					// 没选日期时没有发生日，本地的生日不变
					if (number_date > 0) {
						BaseData.myInfo.birthday = number_date / 1000L;
					}
					finish();
				} else {
					AppEngine.toastShow(context, "修改资料失败!");
				}
			}
		}

	};

	/**
	 * Deletes the four temp image files so a later visit cannot send a stale avatar or album crop,
	 * and clears the static list so it keeps no entries or bitmaps after the screen closes.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		File f = new File(Const.transientPath + filePhotoName);
		if (f.exists()) {
			f.delete();
		}
		File f1 = new File(Const.transientPath + photosName);
		if (f1.exists()) {
			f1.delete();
		}
		File f2 = new File(Const.transientPath + photosBuf);
		if (f2.exists()) {
			f2.delete();
		}
		File f3 = new File(Const.transientPath + cameraAvatarName);
		if (f3.exists()) {
			f3.delete();
		}
		ImgSwap.getMlist().clear();
	}

	/**
	 * Scroll events go to the bitmap cache manager so grid thumbnails load and release with
	 * scrolling.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (manager != null) {
			manager.onScroll(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (manager != null) {
			manager.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Public hook that leaves drag mode in the grid, as delete and setup also do.
	 */
	public void remove() {
		if (mGridView != null) {
			mGridView.stopDrag();
		}
	}
}
