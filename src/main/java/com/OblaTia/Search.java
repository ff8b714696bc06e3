/*
 * Searches the bundled EPUB book for the text the user types and lists the chapters whose sections
 * contain it, then opens a chosen chapter in ContentViewActivity. On a search click,
 * collectContentsTable flattens the table of contents into RowData entries and each entry's markup
 * is tested for the query. Matching titles go into v1 and are folded into unique chapter names in
 * v2, which EfficientAdapter then shows. A row click turns its chapter name into an index and
 * passes it through ContentViewActivity.count, with chapters past 7 behind a purchase dialog. That
 * dialog's result comes back through onActivityResult, which sets and stores
 * ContentViewActivity.purchase; v1 and v2 are static, so they outlive the activity and are cleared
 * before each use.
 */
package com.OblaTia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;

public class Search extends Activity{


	/**
	 * Asset file name opened on each search; if no asset has this name, mngr.open throws, the
	 * catch only logs, and the search finds nothing.
	 */
	public static final String BOOK_NAME = "Beginning Visual Basic Programming_6jan2014.epub";
	private static Book rowData;
		
	public File directory;

	EditText e1;
	/**
	 * Display width in pixels less 20, measured against a 240-pixel base for widths and also
	 * written into the img width attribute during search.
	 */
	float screenWidth;
	/**
	 * Display height in pixels, measured against a 320-pixel base for margins and heights.
	 */
	float screenHeight;
	ListView listView;
	Context context;
	RelativeLayout layout,textsize , resizer;
	static WebView webview;
	/**
	 * Titles, with their depth tabs, of each table-of-contents entry whose markup contains the
	 * query, in table order.
	 */
	static Vector<String> v1=new Vector<String>();
	/**
	 * Space-free chapter names derived from v1, each at most once; the list rows and the click
	 * mapping both read it, so a row's position is its index in v2.
	 */
	static Vector<String> v2=new Vector<String>();
	static Vector<Integer> post=new Vector<Integer>();
	/**
	 * Chapter index set by the last row click: 0 for the title page, 1 to 15 for chapters, 16 for
	 * GoingFurther.
	 */
	int temp=0;
	Vector<Integer> pos= new Vector<Integer>();
	
	private LayoutInflater inflater;
	/**
	 * Loop index used by the search loop's chapter checks; the click listener's parameter of the
	 * same name hides it there.
	 */
	int position = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Reads back the unlock that saveData wrote, so it holds when the app starts again.
		ContentViewActivity.purchase=this.getPreferences(MODE_PRIVATE).getBoolean("UNLOACK", false);
		// The fullscreen flag and the no-title feature are both applied before setContentView,
		// since window features must be requested before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Example: a 720-pixel-wide display gives 700, so each unit of the 240 base is about 2.92
		// pixels.
		screenWidth = displaymetrics.widthPixels-20;
		screenHeight = displaymetrics.heightPixels;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.search);
		
		e1 = findViewById(R.id.m1);
		RelativeLayout.LayoutParams edit=(RelativeLayout.LayoutParams) e1.getLayoutParams();
		// Scales a 20-unit margin on a 320-unit base: a 1280-pixel-tall screen gives 1280/320*20 =
		// 80 pixels, with float division keeping fractions until the int cast.
		edit.topMargin=(int)(screenHeight/320 * 20);
		Button b1=findViewById(R.id.submit);
		RelativeLayout.LayoutParams submit=(RelativeLayout.LayoutParams) b1.getLayoutParams();
		submit.topMargin=(int)(screenHeight/320 * 20);
		// With screenWidth 700, 12*(700/240) gives 35 pixels.
		submit.rightMargin=(int)(12*(screenWidth/240));
		Button back = findViewById(R.id.backsearch);
		RelativeLayout.LayoutParams backsearch=(RelativeLayout.LayoutParams) back.getLayoutParams();
		backsearch.height=(int)(screenHeight/320 * 20);
		// With screenWidth 700, 50*(700/240) is about 145.8, cast down to 145 pixels.
		backsearch.width=(int)(50*(screenWidth/240));
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			// Starts ContentViewActivity without finishing this activity and without setting
			// count.
			Intent i = new Intent(Search.this, ContentViewActivity.class);
			startActivity(i);
			}
		});
			// The vectors are static and can still hold an earlier instance's results, so both are
			// emptied before the adapter first reads v2, which starts the list empty.
			v1.clear();
	    
	    v2.clear();
	    listView= findViewById(R.id.listView1);
	   
		 
	    
		listView.setAdapter(new EfficientAdapter(this));
		
		// The click position indexes v2, because the adapter draws its rows from v2.
		listView.setOnItemClickListener(new ListView.OnItemClickListener(){   
			
			// Maps the chosen chapter (or one of its sections) to its chapter index
			@Override
		    public void onItemClick(AdapterView<?> parent,View item, int position, long id) {
			  
		 // Only spaces are stripped before comparing. The tab indent added per depth in
		 // collectContentsTable stays, so only depth-0 titles equal these names.
		 if(v2.get(position).replace(" ", "").equalsIgnoreCase("TitlePage"))
		    {
			 temp=0;
		    }
		    
		    // Entries in v2 are already space-free, so the replace changes nothing for them;
		    // chapter n maps to index n for chapters 1 to 15.
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter1:GettingStarted-RunningyourFirstVisualBasicProgram"))
		    {
			 temp=1;
		    }

		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter2:Variables"))
		    {
			 temp=2;
		    }
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter3:InputandOutput") || 
		    			(v2.get(position)).replace(" ", "").equalsIgnoreCase("Moreexamplesofvariables") ||
		    			(v2.get(position)).replace(" ", "").equalsIgnoreCase("VariableTypes") ||
		    			(v2.get(position)).replace(" ", "").equalsIgnoreCase("MoreonVariableDataTypes") ||
		    			(v2.get(position)).replace(" ", "").equalsIgnoreCase("OperationsonVariables") ||
		    			(v2.get(position)).replace(" ", "").equalsIgnoreCase("Whatwehavelearned") )
		    {
			 temp=3;
		    }
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter4:UsingArithmeticinVisualBasic") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Output") ||
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Input") ||
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("SolvingaproblemusingInput/Output") )
		    {
			 temp=4;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter5:BooleanLogic") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("OperatorPrecedence"))
		    {
			 temp=5;
		    }
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter6:If-ElseandSwitchStatements") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("BooleanOperators"))
		    {
			 temp=6;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter7:Strings") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("BooIf-ElseExampleImplementation") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("BooIf-ElseExampleImplementation") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("NestedIf-Else") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("If-Else-If") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Switch"))
		    {
			 temp=7;
		    }
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter8:Loops") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("ComparingStrings") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("CompareTo") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("SplittingStrings") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("SubStrings") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("ModifyingStrings"))
		    {
			 temp=8;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter9:LearningAboutObjects") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Whileloop") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("DoWhileLoop") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("ForLoop") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("For-Each") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("BreakandContinueKeywords") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Continue"))
		    {
			 temp=9;
		    }
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter10:Methods") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("ObjectOrientedProgramming") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Constructors"))
		    {
			 temp=10;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter11:ManagingMultipleObjects"))
		    {
			 temp=11;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter12:Arrays") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("HowaHashTableworks") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("SummaryofHashTableOperations") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("UsageofHashTable"))
		    {
			 temp=12;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("GoingFurther"))
		    {
			 // GoingFurther maps to 16, past the fifteen chapters, so it also falls under the
			 // purchase check below.
			 temp=16;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter13:ExceptionHandling") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("ImplementingArraysUsingArrayList") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("LoopswithArrayList"))
		    {
			 temp=13;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter14:Inheritance"))
		    {
			 temp=14;
		    }
		    
		    if(v2.get(position).replace(" ", "").equalsIgnoreCase("Chapter15:GUIProgrammingusingWindowsForms") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("Properties") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("ImplementingCodeinaForm") || 
		    		(v2.get(position)).replace(" ", "").equalsIgnoreCase("UsingtheListBox"))
		    {
			 temp=15;
		    }
		    // Each name v2 can hold has a branch above, so this click has set temp. Indexes 8 to
		    // 16 need the unlock; while ContentViewActivity.purchase is false, a dialog offers
		    // purchase or restore instead of opening the chapter.
		    if(temp>7 && !ContentViewActivity.purchase)
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
				alertDialog.setTitle("PURCHASE THE APP...");
				alertDialog.setMessage("Do you want to PURCHASE the app?");
				 
				alertDialog.setPositiveButton("UPGRADE",
			            new DialogInterface.OnClickListener() {
						
			                public void onClick(DialogInterface dialog, int which) {
			                	// Request code 2013 sends the result to the purchase branch of
			                	// onActivityResult; the word purchase goes along as the
			                	// INAPP_ACTION extra.
			                	Intent intent=new Intent(Search.this, PurchaseLevelsActivity.class);
			                	intent.putExtra("INAPP_ACTION", "purchase");
			                	startActivityForResult(intent, 2013);
			                }
			            });

					alertDialog.setNeutralButton("RESTORE",
			            new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {
			                	Intent intent=new Intent(Search.this, PurchaseLevelsActivity.class);
			                	intent.putExtra("INAPP_ACTION", "restore");
			                	// Request code 2014 sends the result to the restore branch of
			                	// onActivityResult.
			                	startActivityForResult(intent, 2014);
			                }
			            });
					
			        alertDialog.setNegativeButton("CANCEL",
			            new DialogInterface.OnClickListener() {
			                // Cancel only closes the dialog; temp keeps its value and no chapter
			                // opens.
			                public void onClick(DialogInterface dialog, int which) {
			                }
			            });
			        // Showing Alert Message
			        alertDialog.show();
					
			    }
			    else{
		    
			    	// The chapter index goes through this static field, not as an intent extra.
			    	ContentViewActivity.count=temp;
			    	Intent i = new Intent(Search.this, ContentViewActivity.class);
			    	startActivity(i);
		    }	
			}
		
			    
			});
		    
	    
	    b1.setOnClickListener(new View.OnClickListener() 
		{
	    	
			@Override
			public void onClick(View v)
			{
				// Each search starts from empty vectors so its results don't mix with earlier
				// ones.
				v1.clear();
				v2.clear();
				
			// collectContentsTable appends to contentDetails, so it must be created before that call.
			contentDetails = new ArrayList<RowData>();
			AssetManager mngr = getAssets();			
			// try-with-resources closes the asset stream after parsing. An IOException leaves
			// contentDetails empty, so nothing matches and the list ends up empty.
			try (InputStream is = mngr.open(BOOK_NAME))
			{
				Book book = (new EpubReader()).readEpub(is);
				// Starts at depth 0, so top-level titles carry no tab.
				collectContentsTable(book.getTableOfContents().getTocReferences(), 0);
			} catch (IOException e) 
			{
				Log.e("epublib", e.getMessage());
			}						
			
			//Size of image (at web view) depends on screen
			String IMAGE_WIDTH_STRING = "<img width=\"" + screenWidth + "\" align=\"center\" src=\"file:///android_asset/images";
			String EXAMPLE_FILE_STRING = "href=\"css/file:///android_asset/css";			
			// Each table entry is tested on its own, so a resource listed under several entries is
			// tested once per entry.
			for(int i=0; i<contentDetails.size(); i++)
			{
				RowData rowData = contentDetails.get(i);
				try
				{					
				// The bytes are decoded with the platform default charset. The two replacements
				// rewrite image and stylesheet paths to asset URLs, and the match below runs on
				// this rewritten text, markup included, not only on the visible words.
				String data = new String(rowData.getResource().getData());
				data = data.replace("<img src=\"images", IMAGE_WIDTH_STRING);
				data = data.replace("href=\"css", EXAMPLE_FILE_STRING);
				
				
				
				// The query is read again for each entry and stored in ContentViewActivity.find.
				String name = e1.getText().toString();
				ContentViewActivity.find=name;
			
				 	// Case-insensitive substring test, done by upper-casing both sides. An empty
				 	// query is found at index 0 of any text, so every entry matches.
				 	if(data.toUpperCase().indexOf(name.toUpperCase()) != -1)
				 	{
				 		Log.i("Data at search...", "" + rowData.getTitle());
				 		// The title keeps its depth tabs, which the chapter checks below do not
				 		// strip.
				 		v1.add(rowData.getTitle());
				 		
				 		
				 	}
				 	}
				 	catch(IOException e)
				 	{
				 		e.printStackTrace();
				 	}
				 
				
			}
			
			
			
			// Folds each matching title into a chapter. A chapter title, or one of the section
			// titles listed with it, adds that chapter's space-free name to v2, and the indexOf
			// check keeps each name once, in order of first hit.
			for(int i=0; i<v1.size(); i++)
			{
				// The section checks below read v1 at position, so it follows i.
				position = i;
			    
			    Log.i("...string...v1...",""+v1.get(position));
			    
			    
				// Example: the title "Chapter 8: Loops" loses its spaces, equals Chapter8:Loops in
				// the branch below, and adds that name unless an earlier title already did.
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("TitlePage"))
				{
					int z = v2.indexOf("TitlePage");
					if(z==-1)
					{
					v2.add("TitlePage");
					}
					
				}
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter1:GettingStarted-RunningyourFirstVisualBasicProgram"))
				{
					int z = v2.indexOf("Chapter1:GettingStarted-RunningyourFirstVisualBasicProgram");
					if(z==-1)
					{
						
						v2.add("Chapter1:GettingStarted-RunningyourFirstVisualBasicProgram");
					}
				}
				
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter2:Variables"))
				{
					int z = v2.indexOf("Chapter2:Variables");
					Log.i("zzzzzzzzz", "" + z);
					if(z==-1)
					{
						v2.add("Chapter2:Variables");
					}
				}
				
				// Any of these six titles adds the single Chapter3:InputandOutput entry.
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter3:InputandOutput") || 
		    			(v1.get(position)).replace(" ", "").equalsIgnoreCase("Moreexamplesofvariables") ||
		    			(v1.get(position)).replace(" ", "").equalsIgnoreCase("VariableTypes") ||
		    			(v1.get(position)).replace(" ", "").equalsIgnoreCase("MoreonVariableDataTypes") ||
		    			(v1.get(position)).replace(" ", "").equalsIgnoreCase("OperationsonVariables") ||
		    			(v1.get(position)).replace(" ", "").equalsIgnoreCase("Whatwehavelearned") )
				{
					int z = v2.indexOf("Chapter3:InputandOutput");
					Log.i("2 z value", "" + z);
					if(z==-1)
					{
						Log.i("enter", "");
						v2.add("Chapter3:InputandOutput");
					}
				}
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter4:UsingArithmeticinVisualBasic") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Output") ||
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Input") ||
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("SolvingaproblemusingInput/Output") )
				{
					int z = v2.indexOf("Chapter4:UsingArithmeticinVisualBasic");
					Log.i("3 z value", "" + z);
					if(z==-1)
					{
						Log.i("enterrrrrr", "");
						v2.add("Chapter4:UsingArithmeticinVisualBasic");
					}
				}
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter5:BooleanLogic") || 
			    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("OperatorPrecedence"))
				{
					int z = v2.indexOf("Chapter5:BooleanLogic");
					Log.i("4 z value", "" + z);
					if(z==-1)
					{
						Log.i("4 z value", "");
						v2.add("Chapter5:BooleanLogic");
					}
				}
				if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter6:If-ElseandSwitchStatements") || 
			    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("BooleanOperators"))
				{
					int z = v2.indexOf("Chapter6:If-ElseandSwitchStatements");
					if(z==-1)
					{
						v2.add("Chapter6:If-ElseandSwitchStatements");
					}
				}
				  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter7:Strings") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("BooIf-ElseExampleImplementation") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("BooIf-ElseExampleImplementation") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("NestedIf-Else") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("If-Else-If") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Switch"))
				  {
					  int z = v2.indexOf("Chapter7:Strings");
						if(z==-1)
						{
							v2.add("Chapter7:Strings");
						}
				   }
				  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter8:Loops") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("ComparingStrings") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("CompareTo") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("SplittingStrings") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("SubStrings") || 
		    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("ModifyingStrings"))
				  {
					  int z = v2.indexOf("Chapter8:Loops");
						if(z==-1)
						{
							v2.add("Chapter8:Loops");
						}
					  
				  }
				  
				  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter9:LearningAboutObjects") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Whileloop") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("DoWhileLoop") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("ForLoop") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("For-Each") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("BreakandContinueKeywords") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Continue"))
					  {
					  int z = v2.indexOf("Chapter9:LearningAboutObjects");
					  Log.i("8 z value", "" + z);
						if(z==-1)
						{
							Log.i("8 z value", "");
							v2.add("Chapter9:LearningAboutObjects");
						}
					  }
				  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter10:Methods") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("ObjectOrientedProgramming") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Constructors"))
					  {
					  int z = v2.indexOf("Chapter10:Methods");
						if(z==-1)
						{
							v2.add("Chapter10:Methods");
						}
					  }
				  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter11:ManagingMultipleObjects"))
				  
				  {
					  int z = v2.indexOf("Chapter11:ManagingMultipleObjects");
						if(z==-1)
						{
							v2.add("Chapter11:ManagingMultipleObjects");
						}
					  }
				  
				  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter12:Arrays") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("HowaHashTableworks") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("SummaryofHashTableOperations") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("UsageofHashTable"))
					  
					  {
					  int z = v2.indexOf("Chapter12:Arrays");
						if(z==-1)
						{
							v2.add("Chapter12:Arrays");
						}
					  }
				  	  // GoingFurther is kept under its own name and opens as index 16.
				  	  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("GoingFurther"))
					  
					  {
					  int z = v2.indexOf("GoingFurther");
						if(z==-1)
						{
							v2.add("GoingFurther");
						}
					  }
				  	  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter13:ExceptionHandling") || 
					    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("ImplementingArraysUsingArrayList") || 
					    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("LoopswithArrayList"))
						  	{
						  int z = v2.indexOf("Chapter13:ExceptionHandling");
							if(z==-1)
							{
								v2.add("Chapter13:ExceptionHandling");
							}
						  }
				  	  if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter14:Inheritance"))
				  	  {
				  		  int z = v2.indexOf("Chapter14:Inheritance");
							if(z==-1)
							{
								v2.add("Chapter14:Inheritance");
							}
				  	  }
				  	if((v1.get(i)).replace(" ", "").equalsIgnoreCase("Chapter15:GUIProgrammingusingWindowsForms") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("Properties") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("ImplementingCodeinaForm") || 
				    		(v1.get(position)).replace(" ", "").equalsIgnoreCase("UsingtheListBox"))
						  {
						  int z = v2.indexOf("Chapter15:GUIProgrammingusingWindowsForms");
						  Log.i("....z.....", "" + z);
						  if(z==-1)
							{
							  Log.i("..enter,,,", "");
								v2.add("Chapter15:GUIProgrammingusingWindowsForms");
							}
						  }
				
			}
			
			Log.i("v2 vector","" + v2);
			
			
			// A new adapter makes the list read v2 again; the earlier adapter would not redraw on
			// its own after v2 changed.
			listView.setAdapter(new EfficientAdapter(Search.this));
			  
			}
		});
	}

/**
 * Flattened table of contents from the last search; created again on each search click and null
 * until the first one.
 */
private List<RowData> contentDetails;

/**
 * Walks the table of contents depth-first in reading order, adding a RowData for each entry before
 * recursing into its children, so each section follows its parent. Each title gets one tab per
 * level, so a child of a top-level entry has one tab and its child two. A null list ends that
 * branch, and contentDetails must be created before the first call.
 */
private void collectContentsTable(List<TOCReference> tocReferences, int depth) 
{
	
	if (tocReferences == null) {
		return;
	}
	for (TOCReference tocReference : tocReferences) {
		StringBuilder tocString = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			tocString.append("\t");
		}
		tocString.append(tocReference.getTitle());
				
		RowData rowData = new RowData();
		rowData.setTitle(tocString.toString());
		rowData.setResource(tocReference.getResource());
		contentDetails.add(rowData);	
		collectContentsTable(tocReference.getChildren(), depth + 1);
	}
}

/**
 * Pairs a display title, with its depth tabs, with the book resource whose markup the search
 * tests.
 */
private class RowData 
{
	private String title;
	private Resource resource;	
	
	public RowData() 
	{
		
	}

	public String getTitle() {
		return title;
	}

	public Resource getResource() {
		return resource;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setResource(Resource resource) {
		this.resource = resource;
	}

}

/**
 * Shows v2 as list rows. It reads the static vector on each call instead of keeping a copy, so
 * rows reflect whatever v2 holds when the list binds them.
 */
public class EfficientAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
   
    private Context context;
    public EfficientAdapter(Context context) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);
       
        this.context=context;
    }
    /**
     * The number of items in the list is the number of chapters found.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return v2.size();
    }

    /**
     * Returns the index of the row.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Use the array index as a unique id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) 
    {	
    	 ViewHolder holder;
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.textview, null);

            // Creates a ViewHolder and stores a reference to the child view
            // we want to bind data to.
            holder = new ViewHolder();
            holder.t1 = convertView.findViewById(R.id.textView1); 

            convertView.setTag(holder);
           
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            holder = (ViewHolder) convertView.getTag();
        }

        // The position indexes v2 directly; getCount also reads v2, so the two agree as long as v2
        // changes only before a new adapter is set.
        holder.t1.setText(v2.elementAt(position));        

        return convertView;
    }

    class ViewHolder {
        TextView t1;
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data)
{
    super.onActivityResult(requestCode, resultCode, data);

    // -1 is Activity.RESULT_OK, and any other result code counts as failure; 2013 and 2014 are the
    // request codes sent from the purchase dialog.
    if (2013 == requestCode) {
        if(-1 == resultCode) {
        	dealWithSuccessfulPurchase();
        } else {
            dealWithFailedPurchase();
            // purchase failed
        }
    }
    if (2014 == requestCode) {
        if(-1 == resultCode) {
        	dealWithSuccessfulRestore();
        } else {
        	dealWithFailedRestore();
        }
    }
}

/**
 * A successful purchase unlocks chapters above 7 for this run and stores the flag, so onCreate
 * restores it on a later start.
 */
private void dealWithSuccessfulPurchase()
{
    Log.d("Dana", "Levels Unlocked");
    ContentViewActivity.purchase=true;
    saveData();
}

/**
 * Only logs; purchase keeps its value, so the dialog shows again on the next locked click.
 */
private void dealWithFailedPurchase()
{
    Log.d("Dana", "Levels Unlocked failed");
}

/**
 * Restore has the same effect as a successful purchase: set the flag and store it.
 */
private void dealWithSuccessfulRestore()
{
    Log.d("Dana", "Levels Unlocking restored");
    ContentViewActivity.purchase=true;
    saveData();
}

private void dealWithFailedRestore()
{
    Log.d("Dana", "Levels Unlocking restoration failed");
}

/**
 * Writes the flag to this activity's own preferences file under the UNLOACK key that onCreate
 * reads; commit writes synchronously before returning.
 */
public void saveData()
{
	SharedPreferences.Editor spe=this.getPreferences(MODE_PRIVATE).edit();
	spe.putBoolean("UNLOACK", ContentViewActivity.purchase);
	spe.commit();
}

/**
 * Keeps the default back behaviour, which finishes this activity.
 */
@Override
public void onBackPressed() {
	super.onBackPressed();
         }
}
