/*
 * Main menu screen: four image buttons in a table act through one shared touch listener, which
 * shows a pressed image on touch-down and acts on touch-up. Practice opens ChooseTopicActivity.
 * Test opens a popup whose seek bar picks the minutes that onBtnPlay sends to ExamTestActivity.
 * Theory opens a menu popup that leads either to ChooseRuleActivity or to a category popup whose
 * rows start MarkActivity1, and the last button shows an about popup. Popups are kept in fields so
 * button callbacks and the Back key can dismiss them, and the screen size read in onCreate sets
 * their sizes.
 */
package mn.android.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ChooseModeActivity extends Activity
{
	PopupWindow pwMenu;
	PopupWindow pwPlayTest;
	PopupWindow pw_angilal;
	PopupWindow pwAbout;
	ImageView viewImage;
	/**
	 * Screen size in pixels, read once in onCreate; every popup's width and height is derived from
	 * these, so they must be set before any popup opens.
	 */
	private int WIDTH;
	private int HEIGHT;
	TextView tvMin;
	SeekBar seekBar;
	TableLayout layoutTable;
	/**
	 * One listener instance is shared by all table buttons; it tells them apart by view id.
	 */
	chooseHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose);

		/** Table animation set */
		Animation spin = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
		// The same controller is given to each row so that every row's children run the custom
		// animation when they are laid out.
		LayoutAnimationController controller = new LayoutAnimationController(spin);

		Display display = getWindowManager().getDefaultDisplay();
		WIDTH = display.getWidth();
		HEIGHT = display.getHeight();

		layoutTable = (TableLayout) findViewById(R.id.table1);
		handler = new chooseHandler();

		// Assumes every child of table1 is a TableRow whose first two children are ImageViews,
		// since the touch handler casts its view to ImageView.
		for (int i = 0; i < layoutTable.getChildCount(); i++)
		{
			TableRow row = (TableRow) layoutTable.getChildAt(i);
			row.setLayoutAnimation(controller);
			row.getChildAt(0).setOnTouchListener(handler);
			row.getChildAt(1).setOnTouchListener(handler);
		}
	}

	/**
	 * Runs only from the test popup, because seekBar and pwPlayTest are set when that popup is opened.
	 * The chosen minutes go to ExamTestActivity as "testMin".
	 */
	public void onBtnPlay(View v)
	{
		Bundle bun = new Bundle();
		bun.putInt("testMin", seekBar.getProgress());
		Intent myIntent = new Intent(ChooseModeActivity.this, ExamTestActivity.class);
		myIntent.putExtras(bun);
		startActivityForResult(myIntent, 0);
		pwPlayTest.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Once created, the popup fields keep their last popup, so these null checks only
			// matter before the first popup of each kind has been opened; the key event is still
			// passed to the superclass afterwards.
			if (pwMenu != null || pw_angilal != null)
			{
				if (pw_angilal != null)
					pw_angilal.dismiss();
				if (pwMenu != null)
					pwMenu.dismiss();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Closes the test popup without starting a test; like onBtnPlay, it expects pwPlayTest to have
	 * been created by the test button.
	 */
	public void onBtnBack(View v)
	{
		pwPlayTest.dismiss();
	}

	public void Popup()
	{

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.list_menu, (ViewGroup) findViewById(R.id.menu_leaner_top));

		// The size is half the width plus 100 by half the height, so on a 480 by 800 screen the
		// popup is 340 by 400 pixels, shown centred and shifted 120 pixels down.
		pwMenu = new PopupWindow(layout, WIDTH / 2 + 100, HEIGHT / 2, true);
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the popup can close it.
		pwMenu.setBackgroundDrawable(new BitmapDrawable());
		pwMenu.setOutsideTouchable(true);
		pwMenu.showAtLocation(layout, Gravity.CENTER, 0, 120);

		ListView lv = (ListView) pwMenu.getContentView().findViewById(R.id.ListView_Menu);

		final String[] menus = { getResources().getString(R.string.list_menu1), getResources().getString(R.string.list_menu2) };
		// List rows with an icon chosen by the item title
		ListAdapter Apt = new ArrayAdapter<String>(this, R.layout.list_menu_item, menus)
		{
			// Caches a row's icon and title views in the row's tag, so recycled rows skip
			// findViewById.
			class ViewHolder
			{
				ImageView icon;
				TextView title;
			}

			// Shared field rather than a local; each getView call assigns it before use, so it
			// only ever holds the row being built.
			ViewHolder holder;

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
				if (convertView == null)
				{
					convertView = inflater.inflate(R.layout.list_menu_item, null);
					holder = new ViewHolder();
					holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
					holder.title = (TextView) convertView.findViewById(R.id.menu_name);
					convertView.setTag(holder);
				}
				else
				{
					holder = (ViewHolder) convertView.getTag();
				}
				holder.title.setText(menus[position]);
				// The icon is picked by comparing the shown title with a fixed string, so changing
				// the text of the string resource changes which icon appears; any other title gets
				// the sign icon.
				if (holder.title.getText().equals("Дүрэм"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.duremicon));
				}
				else
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.temdeg));
				}
				return convertView;
			}
		};

		lv.setAdapter(Apt);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id)
			{

				// Row 0 opens the rules list; row 1 closes this menu first and then opens the
				// category popup, so only one popup is on screen at a time.
				if (position == 0)
				{
					ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this, ChooseRuleActivity.class));
					pwMenu.dismiss();
				}
				if (position == 1)
				{
					pwMenu.dismiss();
					loadAngilal();
				}
			}
		});
	}

	/**
	 * Shows the category popup at the same size as the menu popup but 20 pixels below centre; each
	 * row starts MarkActivity1 through loadtemdeg.
	 */
	public void loadAngilal()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.angilal, (ViewGroup) findViewById(R.id.menu_leaner_top));

		pw_angilal = new PopupWindow(layout, WIDTH / 2 + 100, HEIGHT / 2, true);
		pw_angilal.setBackgroundDrawable(new BitmapDrawable());
		pw_angilal.showAtLocation(layout, Gravity.CENTER, 0, 20);

		ListView lv = (ListView) pw_angilal.getContentView().findViewById(R.id.ListView_Menu);

		// Row texts come from the string array resource; the click handler below does not read
		// them.
		final String[] menus = getResources().getStringArray(R.array.angilal);
		// List rows with an icon chosen by the item title
		ListAdapter Apt = new ArrayAdapter<String>(this, R.layout.list_menu_item, menus)
		{
			class ViewHolder
			{
				ImageView icon;
				TextView title;
			}

			ViewHolder holder;

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
				if (convertView == null)
				{
					convertView = inflater.inflate(R.layout.list_menu_item, null);
					holder = new ViewHolder();
					holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
					holder.title = (TextView) convertView.findViewById(R.id.menu_name);
					convertView.setTag(holder);
				}
				else
				{
					holder = (ViewHolder) convertView.getTag();
				}
				holder.title.setText(menus[position]);
				// A title that matches none of these strings leaves the icon unchanged, which on a
				// recycled row is the icon of the row it last showed.
				if (holder.title.getText().equals("Анхааруулах тэмдэг"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.anhaar));
				}
				else if (holder.title.getText().equals("Хориглох тэмдэг"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.horig));
				}
				else if (holder.title.getText().equals("Дарааллын тэмдэг"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.daraalal));
				}
				else if (holder.title.getText().equals("Заах тэмдэг"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.zaah));
				}
				else if (holder.title.getText().equals("Мэдээлэх тэмдэг"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.medee));
				}
				else if (holder.title.getText().equals("Нэмэлт тэмдэг"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.nemelt));
				}
				else if (holder.title.getText().equals("Хэвтээ тэмдэглэл"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.hevtee));
				}
				else if (holder.title.getText().equals("Босоо тэмдэглэл"))
				{
					holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.bosoo));
				}
				return convertView;
			}
		};

		lv.setAdapter(Apt);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id)
			{
				// The category is chosen by position alone: position 3, for example, passes the
				// fourth fixed title whatever text the array shows there, so the array's order
				// must follow this list; positions past 7 do nothing.
				if (position == 0)
				{
					loadtemdeg("Анхааруулах тэмдэг");
				}
				if (position == 1)
				{
					loadtemdeg("Хориглох тэмдэг");
				}

				if (position == 2)
				{
					loadtemdeg("Дарааллын тэмдэг");
				}
				if (position == 3)
				{
					loadtemdeg("Заах тэмдэг");
				}
				if (position == 4)
				{
					loadtemdeg("Мэдээлэх тэмдэг");
				}
				if (position == 5)
				{
					loadtemdeg("Нэмэлт тэмдэг");
				}
				if (position == 6)
				{
					loadtemdeg("Хэвтээ тэмдэглэл");
				}
				if (position == 7)
				{
					loadtemdeg("Босоо тэмдэглэл");
				}
			}
		});

	}

	/**
	 * Sends the category title to MarkActivity1 under the key "angilal" and then closes the
	 * category popup, which must already exist.
	 */
	public void loadtemdeg(String angilal)
	{
		Intent markIntent = new Intent(getApplicationContext(), MarkActivity1.class);
		Bundle bun = new Bundle();
		bun.putString("angilal", angilal);
		markIntent.putExtras(bun);
		startActivity(markIntent);
		pw_angilal.dismiss();
	}

	/**
	 * Closes the about popup; it needs pwAbout to have been set by the about button.
	 */
	public void onBackAbout(View v)
	{
		pwAbout.dismiss();
	}

	/**
	 * Returning true consumes every event, so these image views get no other click handling; only
	 * ACTION_DOWN and ACTION_UP do anything, and each button's action fires on release.
	 */
	class chooseHandler implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// The cast holds because onCreate attaches this listener only to the table's
			// ImageViews.
			ImageView img = (ImageView) v;
			int id = img.getId();
			int action = event.getAction();

			if (id == R.id.practice)
			{
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					// Image change action Press down
					img.setBackgroundResource(R.drawable.das1);
					break;
				case MotionEvent.ACTION_UP:
					// Image change action Press up
					ChooseModeActivity.this.startActivity(new Intent(ChooseModeActivity.this, ChooseTopicActivity.class));
					img.setBackgroundResource(R.drawable.das);					
					break;
				}
			}
			if (id == R.id.testdriver)
			{
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					// Image change action Press down
					img.setBackgroundResource(R.drawable.test1);
					break;
				case MotionEvent.ACTION_UP:
					// Image change action Press up
					img.setBackgroundResource(R.drawable.test);

					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					// A new popup is made on every release. It is WIDTH - 160 wide, so 320 pixels
					// on a 480-wide screen, and its height fits its content.
					pwPlayTest = new PopupWindow(inflater.inflate(R.layout.playtest, null, false), WIDTH - 160, ViewGroup.LayoutParams.WRAP_CONTENT, true);

					pwPlayTest.showAtLocation((View) pwPlayTest.getContentView().findViewById(R.id.linearParent), Gravity.CENTER, 0, 0);
					// tvMin and seekBar are kept in fields so onBtnPlay can read the chosen
					// minutes later.
					tvMin = ((TextView) pwPlayTest.getContentView().findViewById(R.id.textViewMin));
					seekBar = ((SeekBar) pwPlayTest.getContentView().findViewById(R.id.seekBarMinute));

					// The test starts at 20 minutes, and the label is set by hand to match, since
					// setting the progress here comes before the listener is attached.
					seekBar.setProgress(20);
					tvMin.setText("20 мин");

					seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
					{

						@Override
						public void onStopTrackingTouch(SeekBar seekBar)
						{

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar)
						{

						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
						{
							// A progress of 0 is pushed back to 1, so a test is never zero minutes
							// long; setProgress(1) calls this listener again with 1, and the label
							// then shows 1.
							if (progress == 0)
							{
								seekBar.setProgress(1);
								progress = 1;
							}
							tvMin.setText(progress + " мин");
						}
					});
					break;
				}
			}
			if (id == R.id.theory)
			{
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					// Image change action Press down
					img.setBackgroundResource(R.drawable.durem1);
					break;
				case MotionEvent.ACTION_UP:
					// Image change action Press up
					Popup();
					img.setBackgroundResource(R.drawable.durem);
					break;
				}
			}
			if (id == R.id.exit)
			{
				switch (action)
				{
				case MotionEvent.ACTION_DOWN:
					// Image change action Press down
					img.setBackgroundResource(R.drawable.about1);
					break;
				case MotionEvent.ACTION_UP:
					// Image change action Press up
					img.setBackgroundResource(R.drawable.about);
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					// The width is WIDTH - 50, so 430 pixels on a 480-wide screen; the text,
					// colour and italic style are set before the popup is shown.
					pwAbout = new PopupWindow(inflater.inflate(R.layout.aboutus, null, false), WIDTH - 50, ViewGroup.LayoutParams.WRAP_CONTENT, true);

					TextView aboutText = (TextView) pwAbout.getContentView().findViewById(R.id.TextView_About);
					aboutText
							.setText("Энэ програм нь тест бөглөхөөс гадна замын тэмдэг, жолооны дүрэм зэргийг оруулж өгсөн нь жолооч болох гэж байгаа болон жолооч нарт бага ч болов мэдлэг олгоно гэж бодож байна. Гүйцэтгэсэн: А.Жишээ, Б.Жишээ, В.Жишээ\nExample мэргэжлийн сургуулийн 2012 оны төгсөгчид.\nУтас: 00000000, 00000001, 00000002 \nИ-мэйл: developer@mail.example \nCOPYRIGHT ©2012 Example School \nAll rights reserved.");
					aboutText.setTextColor(Color.parseColor("#fffaf0"));
					aboutText.setTypeface(null, Typeface.ITALIC);
					pwAbout.showAtLocation((View) pwAbout.getContentView().findViewById(R.id.lparent), Gravity.CENTER, 0, 0);
					break;
				}
			}

			return true;
		}

	}
}
