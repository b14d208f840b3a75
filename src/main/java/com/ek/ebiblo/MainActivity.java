/*
 * Entry screen that checks runtime permissions before opening MainMenuActivity. onCreate stores
 * the Android major version in AppData.dbVersion; below 6 it goes straight to the menu, otherwise
 * hasAllPermissions checks six permissions and either the menu opens or a dialog appears whose OK
 * button goes to MainDialogClickListener. askPermissions requests the same six permissions under
 * code 101, and onRequestPermissionsResult opens the menu when all are granted or else may show a
 * dialog handled by OpenAppSettingsListener. The layout's OK button is bound to
 * MainStartClickListener.
 */
package com.ek.ebiblo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
	// Button    layout elements
	private Button    okButton;
	// TextView  layout elements
	private TextView contentView;
	private TextView contentView2;
	
	/**
	 * Takes the text before the first dot of the release string, so "8.1.0" gives 8. A release
	 * without a dot, such as "10", makes substring throw; the exception is caught and the whole
	 * string "10" is parsed, giving 10.
	 */
	public static int getMajorVersion() {
		String version = "";
		
		try {
			version = String.valueOf(Build.VERSION.RELEASE);
			int major = version.indexOf(".");
			version  = version.substring(0, major);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return Integer.valueOf(version);
	}

	/**
	 * True only if each of the six permissions is granted; a single denial makes the result false.
	 */
	final boolean hasAllPermissions() {
	   	int RC_0 = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
	   	boolean P_WRITE_EXTERNAL_STORAGE  = (RC_0 == PackageManager.PERMISSION_GRANTED);
	   	int RC_1 = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
	   	boolean P_READ_EXTERNAL_STORAGE   = (RC_1 == PackageManager.PERMISSION_GRANTED);
	   	int RC_2 = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
	   	boolean P_READ_PHONE_STATE        = (RC_2 == PackageManager.PERMISSION_GRANTED);
	   	int RC_3 = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE);
	   	boolean P_ACCESS_WIFI_STATE       = (RC_3 == PackageManager.PERMISSION_GRANTED);
	   	int RC_4 = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.INTERNET);
	   	boolean P_INTERNET                = (RC_4 == PackageManager.PERMISSION_GRANTED);
	   	int RC_5 = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);
	   	boolean P_ACCESS_NETWORK_STATE    = (RC_5 == PackageManager.PERMISSION_GRANTED);

	   	return P_WRITE_EXTERNAL_STORAGE   && P_READ_EXTERNAL_STORAGE    && P_READ_PHONE_STATE   && 
	   		   P_ACCESS_WIFI_STATE        && P_INTERNET                  && P_ACCESS_NETWORK_STATE; 
    }

	/**
	 * The array order fixes the order of grantResults in onRequestPermissionsResult, where indexes
	 * 0 to 5 are checked against these same permissions, and 101 is the request code matched
	 * there.
	 */
	final void askPermissions() {
		String[] neededPermissions;
		neededPermissions = new String[6];
		neededPermissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		neededPermissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
		neededPermissions[2] = Manifest.permission.READ_PHONE_STATE;
		neededPermissions[3] = Manifest.permission.ACCESS_WIFI_STATE;
		neededPermissions[4] = Manifest.permission.INTERNET;
		neededPermissions[5] = Manifest.permission.ACCESS_NETWORK_STATE;

		ActivityCompat.requestPermissions(this, neededPermissions, 101);
	}
	
	private void bindOkButton() {
		okButton.setOnClickListener(new MainStartClickListener(this));
	}
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_main);
    	
    	setTitle(getResources().getString(R.string.app_name));
    	
    	okButton = findViewById(R.id.btnRPOk);
		bindOkButton();
    	    	
    	contentView = findViewById(R.id.txtRPContent);
    	contentView2 = findViewById(R.id.txtRPContent2);
    	
    	/* Extract major version from Android Version */
    	AppData.dbVersion = getMajorVersion();  

    	// Runtime permission prompts exist only from Android 6, so earlier versions skip the check
    	// and go straight to the menu.
    	if (AppData.dbVersion < 6) {
			Intent targetIntent = new Intent();
			targetIntent.setClass(MainActivity.this, MainMenuActivity.class);			
			startActivity(targetIntent);
    	}
    	else {
    		// With any permission missing, the menu is not opened here; the dialog's OK button is
    		// handed to MainDialogClickListener.
    		if (!hasAllPermissions()) {
    			String contents = MainActivity.this.getResources().getString(R.string.REQUEST_APP_PERMISSION_FOR_APP);
       			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MainActivity.this);
       			alertBuilder.setTitle(R.string.MESSAGE_TITLE_INFO);
       			alertBuilder.setMessage(contents);
       			alertBuilder.setPositiveButton(R.string.btn_text_ok, new MainDialogClickListener(this));
       			alertBuilder.show();
    		}
    		else {
    			Intent targetIntent = new Intent();
    			targetIntent.setClass(MainActivity.this, MainMenuActivity.class);			
    			startActivity(targetIntent);
    		}
    	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; other items get the default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /* Callback for permission process */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	// Only results under code 101, the code askPermissions uses, are handled here; any other
    	// code goes to the superclass.
    	switch (requestCode) {
    	   case 101:
    		   // Received permission code  
    		   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED && grantResults[5] == PackageManager.PERMISSION_GRANTED) {
    			   // Reached only when each of the six results is granted, in the index order
    			   // askPermissions used.
    			   Intent targetIntent = new Intent();
    			   targetIntent.setClass(MainActivity.this, MainMenuActivity.class);			
    			   startActivity(targetIntent);   
    		   }
    		   else {
    			   // Each flag is true when no rationale may be shown for that permission, as
    			   // after a denial with "don't ask again" or before any request.
    			   boolean isPermission0 = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    			   boolean isPermission1 = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    			   boolean isPermission2 = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
    			   boolean isPermission3 = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_WIFI_STATE);
    			   boolean isPermission4 = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET);
    			   boolean isPermission5 = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_NETWORK_STATE);
    			   // Shown when a rationale may still be given for at least one permission
    			   if (!isPermission0 || !isPermission1 || !isPermission2 || !isPermission3 || !isPermission4 || !isPermission5) {
    				   // The OK button is handed to OpenAppSettingsListener; when every flag is
    				   // true no dialog appears and the screen stays as it is.
    				   String contents = MainActivity.this.getResources().getString(R.string.REQUEST_APP_PERMISSION_BY_SELF);
           			   AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MainActivity.this);
           			   alertBuilder.setTitle(R.string.MESSAGE_TITLE_INFO);
           			   alertBuilder.setMessage(contents);
           			   alertBuilder.setPositiveButton(R.string.btn_text_ok, new OpenAppSettingsListener(this));
           			   alertBuilder.show();
        		   }
       		   }
    		   break;   
    		default:   
    			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	}    	
    }
}
