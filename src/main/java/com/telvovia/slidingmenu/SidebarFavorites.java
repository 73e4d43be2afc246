/*
 * Shows up to nine favorite apps as icons in a row of ten slots, plus an add button in the slot
 * right after the last app. The constructor inflates the layout, binds the slots and icons and
 * calls rebuildSlots. refresh swaps in a new app list and id string and rebuilds the same way.
 * rebuildSlots resets every slot, fills icons through resolveIcon and setIconWithFallback, and
 * records the add button in addSlot. onClick reads addSlot and apps, so it depends on the last
 * rebuild: the add slot opens the app chooser and the other slots launch their app.
 */
package com.telvovia.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.ChoseAppsActivity;
import com.s8.s8launcher.galaxys88.IconCache;
import com.s8.s8launcher.galaxys88.AppManager;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Analytics;

import java.util.ArrayList;

public final class SidebarFavorites extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Slot that currently acts as the add button, set by rebuildSlots. onClick compares against it
	 * before checking the app slots, so the add role wins whenever it matches.
	 */
	private LinearLayout addSlot;
	private Context context;
	/**
	 * Raw list whose entries are cast to ResolveInfo; index i feeds slot i+1, and only the first
	 * nine are ever shown.
	 */
	private ArrayList apps;
	/**
	 * Favorite id string, parsed by AppUtils.parseAppList only when the add slot is clicked, to
	 * hand the current selection to the chooser.
	 */
	private String favoriteIds;
	private View root;
	private LinearLayout favoriteSlot1;
	private LinearLayout favoriteSlot10;
	private LinearLayout favoriteSlot2;
	private LinearLayout favoriteSlot3;
	private LinearLayout favoriteSlot4;
	private LinearLayout favoriteSlot5;
	private LinearLayout favoriteSlot6;
	private LinearLayout favoriteSlot7;
	private LinearLayout favoriteSlot8;
	private LinearLayout favoriteSlot9;
	/**
	 * Package-visible icon cache fetched from AppManager; resolveIcon fetches it again if it is
	 * null.
	 */
	IconCache iconCache;
	private ImageView icon1;
	private ImageView icon10;
	private ImageView icon2;
	private ImageView icon3;
	private ImageView icon4;
	private ImageView icon5;
	private ImageView icon6;
	private ImageView icon7;
	private ImageView icon8;
	private ImageView icon9;
	private LinearLayout favoritesContainer;

	/**
	 * apps and favoriteIds are stored before inflation because rebuildSlots at the end reads apps;
	 * a null list would throw there on size().
	 */
	public SidebarFavorites(Context context, ArrayList apps, String favoriteIds) {
		super(context);
		this.context = context;
		this.apps = apps;
		this.favoriteIds = favoriteIds;
		// Inflating with this view as the root attaches the layout to it, so every findViewById
		// below searches the inflated children.
		this.root = ((LayoutInflater) this.context
				.getSystemService("layout_inflater")).inflate(
				R.layout.sidebar_favorites, this);
		this.favoritesContainer = (LinearLayout) this.root
				.findViewById(R.id.sidebar_favorites_container);
		this.favoriteSlot1 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_1);
		this.favoriteSlot2 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_2);
		this.favoriteSlot3 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_3);
		this.favoriteSlot4 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_4);
		this.favoriteSlot5 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_5);
		this.favoriteSlot6 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_6);
		this.favoriteSlot7 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_7);
		this.favoriteSlot8 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_8);
		this.favoriteSlot9 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_9);
		this.favoriteSlot10 = (LinearLayout) this.root
				.findViewById(R.id.favorite_slot_10);
		// icon1 and icon2 are bound to the views with ids sidebar_threebars and sidebar_trash, yet
		// rebuildSlots uses them as the images for slots one and two.
		this.icon1 = (ImageView) this.root.findViewById(R.id.sidebar_threebars);
		this.icon2 = (ImageView) this.root.findViewById(R.id.sidebar_trash);
		this.icon3 = (ImageView) this.root.findViewById(R.id.favorite_icon_3);
		this.icon4 = (ImageView) this.root.findViewById(R.id.favorite_icon_4);
		this.icon5 = (ImageView) this.root.findViewById(R.id.favorite_icon_5);
		this.icon6 = (ImageView) this.root.findViewById(R.id.favorite_icon_6);
		this.icon7 = (ImageView) this.root.findViewById(R.id.favorite_icon_7);
		this.icon8 = (ImageView) this.root.findViewById(R.id.favorite_icon_8);
		this.icon9 = (ImageView) this.root.findViewById(R.id.favorite_icon_9);
		this.icon10 = (ImageView) this.root
				.findViewById(R.id.favorite_icon_10);
		// All ten slots share this one listener; onClick tells them apart by identity, and
		// rebuildSlots controls which of them react through setClickable.
		this.favoriteSlot10.setOnClickListener(this);
		this.favoriteSlot9.setOnClickListener(this);
		this.favoriteSlot8.setOnClickListener(this);
		this.favoriteSlot7.setOnClickListener(this);
		this.favoriteSlot6.setOnClickListener(this);
		this.favoriteSlot5.setOnClickListener(this);
		this.favoriteSlot4.setOnClickListener(this);
		this.favoriteSlot3.setOnClickListener(this);
		this.favoriteSlot2.setOnClickListener(this);
		this.favoriteSlot1.setOnClickListener(this);
		iconCache = AppManager.getInstance().getIconCache();
		rebuildSlots();
	}

	/**
	 * Replaces both inputs and redraws; the list and id string should belong together, since
	 * onClick launches from one and hands the other to the chooser.
	 */
	public final void refresh(ArrayList apps, String favoriteIds) {
		this.apps = apps;
		this.favoriteIds = favoriteIds;
		rebuildSlots();
	}

	private void rebuildSlots() {
		// Starts from a clean state: every icon loses its background and every slot stops taking
		// clicks, so slots left over from a longer previous list turn blank and inert.
		setBackgroundCompat(this.icon10, null);
		setBackgroundCompat(this.icon9, null);
		setBackgroundCompat(this.icon8, null);
		setBackgroundCompat(this.icon7, null);
		setBackgroundCompat(this.icon6, null);
		setBackgroundCompat(this.icon5, null);
		setBackgroundCompat(this.icon4, null);
		setBackgroundCompat(this.icon3, null);
		setBackgroundCompat(this.icon2, null);
		setBackgroundCompat(this.icon1, null);
		this.favoriteSlot10.setClickable(false);
		this.favoriteSlot9.setClickable(false);
		this.favoriteSlot8.setClickable(false);
		this.favoriteSlot7.setClickable(false);
		this.favoriteSlot6.setClickable(false);
		this.favoriteSlot5.setClickable(false);
		this.favoriteSlot4.setClickable(false);
		this.favoriteSlot3.setClickable(false);
		this.favoriteSlot2.setClickable(false);
		this.favoriteSlot1.setClickable(false);
		// Only nine slots can hold apps because the slot after the last app becomes the add
		// button; a list of 12 draws its first 9 and puts the add button in slot ten.
		int size = apps.size();
		if (size > 9) {
			size = 9;
		} 
		// The container is shown only when at least five apps are drawn; with four or fewer it is
		// gone.
		if (size > 4) {
			favoritesContainer.setVisibility(View.VISIBLE);
		} else {
			favoritesContainer.setVisibility(View.GONE);
		}
		// The add-favorites drawable also serves as the fallback for any slot whose app icon is
		// missing, recycled or fails to set.
		Drawable drawable = getResources().getDrawable(
				R.drawable.sidebar_add_app_favorites);
		// Cases fall through so that every slot up to size gets its app icon.
		switch (size) {
		// Example: size 3 enters at case 3 and falls through cases 2 and 1, so slots 3, 2 and 1
		// show the apps at index 2, 1 and 0, while slots 4 to 9 keep the cleared state.
		case 9: {
			favoriteSlot9.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(8));
			setIconWithFallback(icon9, drawable1, drawable);
		}
		case 8: {
			favoriteSlot8.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(7));
			setIconWithFallback(icon8, drawable1, drawable);
		}
		case 7: {
			favoriteSlot7.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(6));
			setIconWithFallback(icon7, drawable1, drawable);
		}
		case 6: {
			favoriteSlot6.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(5));
			setIconWithFallback(icon6, drawable1, drawable);
		}
		case 5: {
			favoriteSlot5.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(4));
			setIconWithFallback(icon5, drawable1, drawable);
		}
		case 4: {
			favoriteSlot4.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(3));
			setIconWithFallback(icon4, drawable1, drawable);
		}
		case 3: {
			favoriteSlot3.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(2));
			setIconWithFallback(icon3, drawable1, drawable);
		}
		case 2: {
			favoriteSlot2.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(1));
			setIconWithFallback(icon2, drawable1, drawable);
		}
		case 1: {
			favoriteSlot1.setClickable(true);
			Drawable drawable1 = resolveIcon((ResolveInfo) apps.get(0));
			setIconWithFallback(icon1, drawable1, drawable);
		}
		// Size 0 matches no case and leaves all app slots blank.
		default:
			break;
		}
		// The first slot after the apps becomes the "add app" button.
		addSlot = null;
		// Using size + 1 puts the add button just after the last app: size 0 gives slot one, size
		// 9 gives slot ten. Its image is set with setBackgroundResource, replacing the null
		// background set above.
		switch (size + 1) {
		case 1:
			favoriteSlot1.setClickable(true);
			icon1.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot1;
			break;
		case 2:
			favoriteSlot2.setClickable(true);
			icon2.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot2;
			break;
		case 3:
			favoriteSlot3.setClickable(true);
			icon3.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot3;
			break;
		case 4:
			favoriteSlot4.setClickable(true);
			icon4.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot4;
			break;
		case 5:
			favoriteSlot5.setClickable(true);
			icon5.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot5;
			break;
		case 6:
			favoriteSlot6.setClickable(true);
			icon6.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot6;
			break;
		case 7:
			favoriteSlot7.setClickable(true);
			icon7.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot7;
			break;
		case 8:
			favoriteSlot8.setClickable(true);
			icon8.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot8;
			break;
		case 9:
			favoriteSlot9.setClickable(true);
			icon9.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot9;
			break;
		case 10:
			favoriteSlot10.setClickable(true);
			icon10.setBackgroundResource(R.drawable.sidebar_three_bars_normal);
			addSlot = favoriteSlot10;
		}
	}

	/**
	 * Returns the cached icon for the entry and loads it from the PackageManager on a cache miss.
	 * A null entry or a failed load yields null, which setIconWithFallback turns into the fallback
	 * image.
	 */
	private Drawable resolveIcon(ResolveInfo info) {
		Drawable drawable;
		if (info == null) {
			drawable = null;
		} else {
			if (iconCache == null) {
				iconCache = AppManager.getInstance().getIconCache();
			}
			drawable = iconCache.getIcon(info);
			if (drawable == null) {
				PackageManager packageManager = context.getPackageManager();
				try {
					// Any exception from loadIcon is swallowed and drawable stays null.
					drawable = info.loadIcon(packageManager);
				} catch (Exception e) {
				}
			}
		}
		return drawable;
	}

	/**
	 * Sets drawable as the background unless it is null or a BitmapDrawable whose bitmap has been
	 * recycled, in which case fallback is used. Any exception while checking or setting also falls
	 * back, and a null view is ignored.
	 */
	private static void setIconWithFallback(ImageView view, Drawable drawable,
			Drawable fallback) {
		if (view != null) {
			try {
				if (drawable != null) {
					// A recycled bitmap can no longer be drawn, so it is never handed to the view.
					if (drawable instanceof BitmapDrawable) {
						if (!((BitmapDrawable) drawable).getBitmap()
								.isRecycled()) {
							setBackgroundCompat(view, drawable);
						} else {
							setBackgroundCompat(view, fallback);
						}
					} else {
						setBackgroundCompat(view, drawable);
					}
				} else {
					setBackgroundCompat(view, fallback);
				}
			} catch (Exception e) {
				setBackgroundCompat(view, fallback);
			}
		}
	}

	/**
	 * setBackground exists from API 16 (Jelly Bean), and older devices use the deprecated
	 * setBackgroundDrawable, which does the same job. Passing null clears the background.
	 */
	private static void setBackgroundCompat(ImageView view, Drawable drawable) {
		if (view != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackground(drawable);
			} else {
				view.setBackgroundDrawable(drawable);
			}
		}
	}

	/**
	 * Handles the add slot and slots one to nine. Slot ten is clickable only while it is the add
	 * slot, so it has no app branch.
	 */
	@Override
	public final void onClick(View view) {
		if (view == this.addSlot) {
			// Opens the app chooser from the hosting Activity with the current favorites parsed
			// from favoriteIds and a prompt string; context must be an Activity or the cast
			// throws.
			ChoseAppsActivity.startForResult((Activity) this.context, AppUtils.parseAppList(this.favoriteIds),
					this.context.getString(R.string.sidebar_add_exist_app),51);
			Analytics.logEvent("Sidebar",
					"addApp_Fav",
					"label");
		} else {
		    // Each app slot launches the app at its slot number minus one, using the package and
		    // activity names from its ResolveInfo. A false result shows a not-found toast and
		    // returns before logging. An exception is swallowed and the event is still logged.
		    if (view == this.favoriteSlot1) {
		        try {
		            if (!AppUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(0)).activityInfo.packageName, ((ResolveInfo) this.apps.get(0)).activityInfo.name)) {
		                Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		                return;
		            }
		        } catch (Exception e) {
		        }
		        Analytics.logEvent("Sidebar", "Favorite1 + Fav", "label");
		    }
			// Same launch-then-log pattern as slot one, for index 1; the branches below repeat it
			// for indices 2 to 8.
			if (view == this.favoriteSlot2) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(1)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(1)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite2 + Fav",
						"label");
			}
			if (view == this.favoriteSlot3) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(2)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(2)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite3 + Fav",
						"label");
			}
			if (view == this.favoriteSlot4) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(3)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(3)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite4 + Fav",
						"label");
			}
			if (view == this.favoriteSlot5) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(4)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(4)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite5 + Fav",
						"label");
			}
			if (view == this.favoriteSlot6) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(5)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(5)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite6 + Fav",
						"label");
			}
			if (view == this.favoriteSlot7) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(6)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(6)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite7 + Fav",
						"label");
			}
			if (view == this.favoriteSlot8) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(7)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(7)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite8 + Fav",
						"label");
			}
			// Slot nine reads index 8, the last app rebuildSlots can show.
			if (view == this.favoriteSlot9) {
				try {
					if (!AppUtils.launchApp(this.context,
							((ResolveInfo) this.apps.get(8)).activityInfo.packageName,
							((ResolveInfo) this.apps.get(8)).activityInfo.name)) {
						Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
				}
				Analytics.logEvent("Sidebar",
						"Favorite9 + Fav",
						"label");
			}
		}
	}
}
