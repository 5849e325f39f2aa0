/*
 * Launches the camera app to write a photo to a timestamped file under PhotoTemp in the external
 * storage root, then decodes that file when the result arrives. Start must run before HandleImage
 * on the same instance, because Start sets the _photoPath that HandleImage reads.
 */
package com.dallatro.kits;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @note 照片使用类
 * @fileName PhotoSp.java
 */
public class PhotoSp extends Activity
{
	private final static int CAMERA_RESULT = 7117209;
	public static final int CAPTURE_COMPLETE = 1000;
	
	private String _photoPath = "";
	private File _photoFile = null;
	private Bitmap _image = null;
	
	/**
	 * 开始拍摄照片
	 * 
	 * @param activity
	 */
	public void Start(Activity activity)
	{
		if(activity != null)
		{
			try
			{
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The path is kept in _photoPath so that HandleImage can decode the same file
				// later.
				_photoPath = FetchDir() + getPhotoFileName();
				_photoFile = new File(_photoPath);
				if(!_photoFile.exists())
				{
					// The empty target file is created before the camera app is told to write to
					// it through EXTRA_OUTPUT.
					_photoFile.createNewFile();
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(_photoFile));
				activity.startActivityForResult(intent, CAMERA_RESULT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取文件所在路径
	 * 
	 * @return
	 */
	private String FetchDir()
	{
		String dir = SDCardSp.FetchPath();
		if(!dir.endsWith("/"))
		{
			dir += "/";
		}
		
		dir += "PhotoTemp/";
		File file = new File(dir);
		if (!file.exists())
		{
			file.mkdir();
		}

		return dir;
	}
	
	/**
	 * 获取照片文件名称
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName()
	{
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so names take the form IMG_yyyyMMdd_HHmmss.jpg and are
		// unique only down to the second.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	
	/**
	 * 处理照相完成后生成的照片
	 * 
	 * @param requestCode 请求代码
	 * @param resultCode 结果代码
	 * @param data 数据
	 * @param handler 不为null时，照片加载后发送照相完成消息
	 */
	public void HandleImage(int requestCode, int resultCode, Intent data, Handler handler)
	{
		if(requestCode == CAMERA_RESULT)
		{
			// Only the request code selects this branch. decodeFile gives null if the file holds
			// no decodable image, and GetImage then returns that null.
			_image = BitmapFactory.decodeFile(_photoPath, null);
			if(handler != null)
			{
				// The handler receives CAPTURE_COMPLETE only after _image has been set, so it can
				// call GetImage right away.
				handler.sendEmptyMessage(PhotoSp.CAPTURE_COMPLETE);// 发送消息，照相完成
			}
		}
	}

	/**
	 * 获取照片
	 * 
	 * @return 照片
	 */
	public Bitmap GetImage()
	{
		return _image;
	}
}
