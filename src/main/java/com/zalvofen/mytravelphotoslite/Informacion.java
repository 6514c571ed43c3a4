/*
 * Information screen whose download text, when tapped, opens a fixed store page through an
 * ACTION_VIEW intent.
 */
package com.zalvofen.mytravelphotoslite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Informacion extends Activity 
{
	TextView web;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.informacion);
        addListenerOnButton();
	}
	
	private void addListenerOnButton() 
	{
		web = (TextView) findViewById(R.id.infoWebDescarga);
		
		web.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
			   // ACTION_VIEW with a web address lets the system choose which installed app shows
			   // it.
			   Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.example.travellerplan");
			   Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			   startActivity(launchBrowser);
			}
		});
	}
}
