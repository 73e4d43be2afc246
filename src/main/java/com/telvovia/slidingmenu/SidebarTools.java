/*
 * Sidebar panel with a tools button, a battery button and three shortcut buttons, of which only
 * tools and battery are made clickable. A tools click either launches or opens the store page for
 * a package, or fades in a popup over the launcher's content view. The popup's three buttons get
 * listeners that hold this panel and the popup. A battery click opens battery usage. A
 * battery-changed receiver is attached through registerBatteryReceiver and detached through either
 * unregister method.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.Launcher;
import com.s8.s8launcher.galaxys88.IconCache;
import com.s8.s8launcher.galaxys88.AppManager;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Analytics;

public final class SidebarTools extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Created once with this panel and kept for the view's lifetime, so registering and
	 * unregistering always act on the same receiver.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);
	private LinearLayout background;
	private LinearLayout batteryButton;
	private ImageView batteryIcon;
	IconCache iconCache;
	TextView label;
	/**
	 * context and container are package-visible; the Play Store popup listener reads both through
	 * its owner reference.
	 */
	Context context;
	ViewGroup container;
	private View root;
	private LinearLayout shortcutButton1;
	private LinearLayout shortcutButton2;
	private LinearLayout shortcutButton3;
	private ImageView shortcutIcon1;
	private ImageView shortcutIcon2;
	private ImageView shortcutIcon3;
	private LinearLayout toolsButton;
	private ImageView toolsIcon;

	public SidebarTools(Context context) {
		super(context);
		this.context = context;
		// The context must be a Launcher or this cast throws; popups are later added to its
		// content view.
		this.container = (ViewGroup) ((Launcher) this.context)
				.getContentHolder().getContentView();
		this.root = ((LayoutInflater) this.context
				.getSystemService("layout_inflater")).inflate(
				R.layout.sidebar_tools, this);
		this.toolsButton = (LinearLayout) this.root
				.findViewById(R.id.sidebar_tools_kk_tools);
		this.batteryButton = (LinearLayout) this.root
				.findViewById(R.id.sidebar_tools_battery);
		this.shortcutButton1 = (LinearLayout) this.root
				.findViewById(R.id.sidebar_tools_shortcut_1);
		this.shortcutButton2 = (LinearLayout) this.root
				.findViewById(R.id.sidebar_tools_shortcut_2);
		this.shortcutButton3 = (LinearLayout) this.root
				.findViewById(R.id.sidebar_tools_shortcut_3);
		this.batteryIcon = (ImageView) this.root
				.findViewById(R.id.sidebar_tools_battery_icon);
		this.toolsIcon = (ImageView) this.root
				.findViewById(R.id.sidebar_tools_kk_tools_icon);
		this.shortcutIcon1 = (ImageView) this.root
				.findViewById(R.id.sidebar_tools_shortcut_1_icon);
		this.shortcutIcon2 = (ImageView) this.root
				.findViewById(R.id.sidebar_tools_shortcut_2_icon);
		this.shortcutIcon3 = (ImageView) this.root
				.findViewById(R.id.sidebar_tools_shortcut_3_icon);
		this.background = (LinearLayout) this.root
				.findViewById(R.id.sidebar_tools_battery_bg);
		this.label = (TextView) this.root
				.findViewById(R.id.sidebar_tools_battery_text);
		this.shortcutButton3.setOnClickListener(this);
		this.shortcutButton2.setOnClickListener(this);
		this.shortcutButton1.setOnClickListener(this);
		this.batteryButton.setOnClickListener(this);
		this.toolsButton.setOnClickListener(this);
		this.iconCache = AppManager.getInstance().getIconCache();
		// All five start with no background and not clickable, then only tools and battery are
		// re-enabled, so the shortcut buttons keep their listener but ignore taps.
		clearBackground(this.shortcutIcon3);
		clearBackground(this.shortcutIcon2);
		clearBackground(this.shortcutIcon1);
		clearBackground(this.toolsIcon);
		clearBackground(this.batteryIcon);
		this.shortcutButton3.setClickable(false);
		this.shortcutButton2.setClickable(false);
		this.shortcutButton1.setClickable(false);
		this.batteryButton.setClickable(false);
		this.toolsButton.setClickable(false);
		this.toolsButton.setClickable(true);
		this.batteryIcon.setImageResource(R.drawable.sidebar_tools_battery);
		this.batteryButton.setClickable(true);
		this.background.setBackgroundResource(R.drawable.sidebar_battery_bg);
		this.toolsIcon.setImageResource(R.drawable.sidebar_tools_kk_tools);
	}

	private static void clearBackground(ImageView view) {
		if (view != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackground(null);
			} else {
				view.setBackgroundDrawable(null);
			}
		}
	}

	@Override
	public final void onClick(View view) {
		View inflate;
		// The outer check chooses between the app path and the popup. On the app path an installed
		// package is launched and otherwise its store page opens. Any exception is swallowed, and
		// the event is logged either way.
		if (view == this.toolsButton) {
			try {
				if (AppUtils.isAppInstalled(this.context,
						"")) {
					if (AppUtils.isAppInstalled(this.context,
							"")) {
						AppUtils.launchPackage(this.context,
								"");
					} else {
						AppUtils.openPlayStore(this.context,
								"");
					}
				} else {
					// Show a fading-in popup on top of the launcher.
					inflate = LayoutInflater.from(this.context).inflate(
							R.layout.popup_layout, null);
					ImageView playStoreButton = (ImageView) inflate
							.findViewById(R.id.popup_ok);
					((ImageView) inflate.findViewById(R.id.continue_btn))
							.setOnClickListener(new PopupContinueListener(this, inflate));
					playStoreButton.setOnClickListener(new PopupPlayStoreListener(this,
							inflate));
					inflate.findViewById(R.id.cancel_btn).setOnClickListener(
							new PopupCancelListener(this, inflate));
					AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,
							1.0f);
					alphaAnimation.setDuration(300);
					this.container.addView(inflate);
					inflate.startAnimation(alphaAnimation);
				}
			} catch (Exception e) {
			}
			Analytics.logEvent("Sidebar",
					"kkTool",
					"label");
		}
		if (view == this.batteryButton) {
			AppUtils.showBatteryUsage(this.context);
			Analytics
					.logEvent("Sidebar", "Battery", "label");
		}
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered. Catching that lets this be
	 * called any number of times, even before registering.
	 */
	public final void unregisterBatteryReceiver() {
		if (this.batteryReceiver != null) {
			try {
				this.context.unregisterReceiver(this.batteryReceiver);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Registers for battery-changed broadcasts. Because that broadcast is sticky, the receiver
	 * typically gets the current battery state right away.
	 */
	public final void registerBatteryReceiver() {
		this.context.registerReceiver(this.batteryReceiver, new IntentFilter(
				"android.intent.action.BATTERY_CHANGED"));
	}

	/**
	 * Does the same as unregisterBatteryReceiver, so either one detaches the receiver and calling
	 * both does no harm.
	 */
	public final void releaseReceiver() {
		if (this.batteryReceiver != null) {
			try {
				this.context.unregisterReceiver(this.batteryReceiver);
			} catch (Exception e) {
			}
		}
	}
}
