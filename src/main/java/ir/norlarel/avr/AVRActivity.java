/*
 * Shows a scrolling list of AVR microcontrollers, each row giving a name, an icon and its flash,
 * SRAM and EEPROM sizes, taken from parallel string arrays that share one index per chip. onCreate
 * inflates the main layout and then calls startup, which builds one map per chip and binds the
 * maps to the ListView through a SimpleAdapter. Tapping a row starts another activity by intent
 * action, passing the chip name. The back key asks for confirmation before finishing, and the
 * options menu holds a single Info item that opens an about dialog.
 */
package ir.norlarel.avr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AVRActivity extends Activity  {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
	startup();
        
    }
    
    

    
    /**
     * Must run after setContentView, because it looks up listView1 in the inflated layout. Row i
     * of the list is built from index i of every array, so the arrays' order defines both the
     * display order and the click mapping.
     */
    public void startup()
    { 
    // Final because the anonymous click listener below reads it long after startup returns.
    final String[] microNames={(String) "ATmega8",(String) "ATmega48",(String) "ATmega88",
	    (String) "ATmega8515",(String) "ATmega8535",(String) "ATmega16",(String) "ATmega161",
	    (String) "ATmega162",(String) "ATmega163",(String) "ATmega168",(String) "ATmega169",
	    (String) "ATmega32",(String) "ATmega323",(String) "ATmega328",(String) "ATmega64",
	    (String) "ATmega640",(String) "ATmega103",(String) "ATmega128",(String) "ATmega1280",
	    (String) "ATmega1281",(String) "ATmega2560",(String) "ATmega2561",(String) "ATtiny11",
	    (String) "ATtiny12",(String) "ATtiny13",(String) "ATtiny15",(String) "ATtiny22",
	    (String) "ATtiny24",(String) "ATtiny25",(String) "ATtiny26",(String) "ATtiny28",
	    (String) "ATtiny44",(String) "ATtiny45",(String) "ATtiny84",(String) "ATtiny85",
	    (String) "ATtiny2313",(String) "AT90s1200",(String) "AT90s2313",(String) "AT90s2323",
	    (String) "AT90s2333",(String) "AT90s2343",(String) "AT90s4433",(String) "AT90s4434",
	    (String) "AT90s8515",(String) "AT90s8535"};
    // Parallel to microNames: entry i describes microNames[i]. This array, microSram and
    // microEeprom each need at least microNames.length entries, or the row loop throws
    // ArrayIndexOutOfBoundsException.
    String[] microFlash={(String) "Flash= 8 KB",(String) "Flash= 4 KB",(String) "Flash= 8 KB",
	    (String) "Flash= 8 KB",(String) "Flash= 8 KB",(String) "Flash= 16 KB",(String) "Flash= 16 KB",
	    (String) "Flash= 16 KB",(String) "Flash= 16 KB",(String) "Flash= 16 KB",(String) "Flash= 16 KB",
	    (String) "Flash= 32 KB",(String) "Flash= 32 KB",(String) "Flash= 32 KB",(String) "Flash= 64 KB",
	    (String) "Flash= 64 KB",(String) "Flash= 128 KB",(String) "Flash= 128 KB",(String) "Flash= 128 KB",
	    (String) "Flash= 128 KB",(String) "Flash= 256 KB",(String) "Flash= 256 KB",(String) "Flash= 1 KB",
	    (String) "Flash= 1 KB",(String) "Flash= 1 KB",(String) "Flash= 1 KB",(String) "Flash= 2 KB",
	    (String) "Flash= 2 KB",(String) "Flash= 2 KB",(String) "Flash= 2 KB",(String) "Flash= 2 KB",
	    (String) "Flash= 4 KB",(String) "Flash= 4 KB",(String) "Flash= 8 KB",(String) "Flash= 8 KB",
	    (String) "Flash= 2 KB",(String) "Flash= 1 KB",(String) "Flash= 2 KB",(String) "Flash= 2 KB",
	    (String) "Flash= 2 KB",(String) "Flash= 2 KB",(String) "Flash= 4 KB",(String) "Flash= 4 KB",
	    (String) "Flash= 8 KB",(String) "Flash= 8 KB"}; 
    String[] microSram={(String) "SRAM= 1 KB",(String) "SRAM = 512 B",(String) "SRAM= 1 KB",
	    (String) "SRAM = 512 B",(String) "SRAM = 512 B",(String) "SRAM= 1 KB",
	    (String) "SRAM= 1 KB",(String) "SRAM= 1 KB",(String) "SRAM= 1 KB",(String) "SRAM= 1 KB",
	    (String) "SRAM= 1 KB",(String) "SRAM= 2 KB",(String) "SRAM= 2 KB",(String) "SRAM= 2 KB",
	    (String) "SRAM= 4 KB",(String) "SRAM= 8 KB",(String) "SRAM= 4 KB",(String) "SRAM= 4 KB",
	    (String) "SRAM= 8 KB",(String) "SRAM= 8 KB",(String) "SRAM= 8 KB",(String) "SRAM= 8 KB",
	    (String) "SRAM= 0",(String) "SRAM= 0",(String) "SRAM= 64 B",(String) "SRAM= 0",
	    (String) "SRAM= 128 B",(String) "SRAM= 128 B",(String) "SRAM= 128 B",(String) "SRAM= 128 B",
	    (String) "SRAM= 0",(String) "SRAM= 256 B",(String) "SRAM= 256 B",(String) "SRAM = 512 B",
	    (String) "SRAM = 512 B",(String) "SRAM= 128 B",(String) "SRAM= 0",(String) "SRAM= 128 B",
	    (String) "SRAM= 128 B",(String) "SRAM= 128 B",(String) "SRAM= 128 B",(String) "SRAM= 128 B",
	    (String) "SRAM= 256 B",(String) "SRAM = 512 B",(String) "SRAM = 512 B"};
    String[] microEeprom={(String) "EEPROM= 512 B",(String) "EEPROM= 256 B",(String) "EEPROM= 512 B",
	    (String) "EEPROM= 512 B",(String) "EEPROM= 512 B",(String) "EEPROM= 512 B",
	    (String) "EEPROM= 512 B",(String) "EEPROM= 512 B",(String) "EEPROM= 512 B",(String) "EEPROM= 512 B",
	    (String) "EEPROM= 512 B",(String) "EEPROM= 1 KB",(String) "EEPROM= 1 KB",(String) "EEPROM= 1 KB",
	    (String) "EEPROM= 2 KB",(String) "EEPROM= 4 KB",(String) "EEPROM= 4 KB",(String) "EEPROM= 4 KB",
	    (String) "EEPROM= 4 KB",(String) "EEPROM= 4 KB",(String) "EEPROM= 4 KB",(String) "EEPROM= 4 KB",
	    (String) "EEPROM= 0",(String) "EEPROM= 64 B",(String) "EEPROM= 64 B",(String) "EEPROM= 64 B",
	    (String) "EEPROM= 128 B",(String) "EEPROM= 128 B",(String) "EEPROM= 128 B",(String) "EEPROM= 128 B",
	    (String) "EEPROM= 0",(String) "EEPROM= 256 B",(String) "EEPROM= 256 B",(String) "EEPROM= 512 B",
	    (String) "EEPROM= 512 B",(String) "EEPROM= 128 B",(String) "EEPROM= 64 B",(String) "EEPROM= 128 B",
	    (String) "EEPROM= 128 B",(String) "EEPROM= 128 B",(String) "EEPROM= 128 B",(String) "EEPROM= 256 B",
	    (String) "EEPROM= 256 B",(String) "EEPROM= 512 B",(String) "EEPROM= 512 B"};
    // Every row gets the same drawable. It is kept as a per-row array only so the row loop can
    // index it like the other columns.
    final int[] icons=new int[microNames.length];
         int i;
    for(i=0; i< microNames.length;i++)
        {
	icons[i]=R.drawable.processor;
	}
          List<HashMap<String, String>> aList =
          new ArrayList<HashMap<String, String>>();
	 
         // The list is filled in array order and is never filtered or sorted, so an adapter
         // position equals the array index.
         for(i=0; i<microNames.length; i++){
          HashMap<String, String> hm = new HashMap<String, String>();
          hm.put("fnames", microNames[i]);
          // The resource id is stored as a decimal string. For an ImageView target, SimpleAdapter
          // parses such a string back into an int resource id.
          hm.put("icons", Integer.toString(icons[i]) );
          hm.put("flash",microFlash[i]);
	  hm.put("sram",microSram[i]);
	  hm.put("eeprom",microEeprom[i]);
          aList.add(hm);
      }
     
      // Keys pair with the view ids in to by position: fnames goes to txt, icons to flag, and so
      // on. Each key must match one used in the maps above.
      String[] from = { "fnames", "icons", "flash","sram","eeprom" };
 
      int[] to = { R.id.txt , R.id.flag , R.id.flash , R.id.sram , R.id.eeprom  };
 
      // Each row inflates listview_layout, which must contain all five target ids.
      SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_layout, from, to);
      ListView listView = findViewById(R.id.listView1);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	{
		public void onItemClick(AdapterView<?> parent , View view , int position, long id) 
		{
			// The click passes the lowercased name, e.g. "ATmega8" becomes "atmega8", under the
			// extra key "str1" to whatever activity handles the "ir.norlarel.Viewer" action.
			Intent intent = new Intent("ir.norlarel.Viewer");
			intent.putExtra("str1",microNames[position].toLowerCase());
			startActivity(intent);
	    	}
});

}

/**
 * Only the back key is intercepted; every other key goes to the default handling.
 */
public boolean onKeyDown(int keyCode, KeyEvent event)
{
    if(keyCode==KeyEvent.KEYCODE_BACK) 
{
    new AlertDialog.Builder(this)
	.setIcon(android.R.drawable.ic_dialog_alert) .setTitle("Exit خروج")
	.setMessage("Do you want to exit?\n\nآیا می خواهید از برنامه خارج شوید؟")
	.setPositiveButton("Yes بله", new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which) { end(); }
	})
	.setNegativeButton("No خیر", null)
	.create().show();
	// Returning true consumes the back press, so the default handling, which would finish the
	// activity, does not run. The activity closes only through the Yes button, and No just
	// dismisses the dialog.
	return true;
} 
    else 
    {
	return super.onKeyDown(keyCode, event);
    }
}
/**
 * Finishes this activity; the Yes button of the exit dialog calls it.
 */
public void end() {super.finish();}

/**
 * Opens a one-button about dialog; OK cancels it and nothing else changes.
 */
public void info()
{
    new AlertDialog.Builder(this)
	.setIcon(android.R.drawable.ic_dialog_info).setTitle("About AVR")
	.setMessage("AVR Datasheets V1.1\nProgrammer:\nJohn Doe\nSite: www.datasheets.example\nEmail: info@datasheets.example\nدیتا شیت میکروکنترلرهای ای وی آر")
	.setPositiveButton("OK", new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which) {dialog.cancel();}
	}).create().show();
}

/**
 * Returning true is what makes the menu display.
 */
public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu ( menu );
    CreateMenu(menu);
    return true;
}
public boolean onOptionsItemSelected(MenuItem item) {
    return MenuChoice(item);
}
private void CreateMenu(Menu menu)
{
    // Item id 0 is the value MenuChoice switches on, so the two must stay in step.
    MenuItem infoItem = menu.add(Menu.NONE, 0, Menu.NONE, "Info");
    infoItem.setAlphabeticShortcut('a');
    infoItem.setIcon(R.drawable.help);
}
/**
 * Any id other than 0 returns false, leaving the selection to the framework's default handling.
 */
private boolean MenuChoice(MenuItem item)
{
    switch (item.getItemId())
    {
	case 0:
	    info();
	    return true;
    }
    return false;
}
}
