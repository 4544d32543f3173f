/*
 * Shows a full-screen help image chosen by intent extras and closes when it is tapped. onCreate
 * parses the "imgId" extra, loads that image through BitmapUtils2 as the ImageView background, and
 * attaches a click listener that calls saveFirst with the "fieldName" extra before finishing. If
 * loading or wiring the image throws, the activity finishes at once.
 */
package com.mitavo.app.view.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mitavo.app.R;
import com.mitavo.app.utils.BitmapUtils2;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

public class MainNewHelpActivity extends BaseActivity {
	
	private ImageView helpImageView;
	private int imgId;
	String fieldName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "main_new_help",
				R.layout.main_new_help));
		helpImageView=(ImageView) findViewById(ResourceHelper.getIdId(this,"main_new_img", R.id.main_new_img));
		fieldName= getIntent().getExtras().getString("fieldName");
		// imgId arrives as a string extra and is parsed here, before the try block, so a parse
		// failure is not handled by that block.
		imgId=Integer.parseInt(getIntent().getExtras().getString("imgId"));
		try{
			Bitmap bitmap=BitmapUtils2.getBitmap(this, imgId);
			BitmapDrawable fbBitmapDrawable = new BitmapDrawable(bitmap);
			helpImageView.setBackgroundDrawable(fbBitmapDrawable);
			helpImageView.setOnClickListener(new View.OnClickListener() {			
				
				@Override
				public void onClick(View v) {
					saveFirst(fieldName);
					finish();
				}
			});
		}catch(Exception e){
			// Any failure while loading or binding the image closes the screen rather than leaving
			// it without a picture.
			finish();
		}
		 
		
	}

}
