/*
 * Builds and manages a full-width overlay window that recommends up to four apps next to the
 * package passed in. The constructor inflates the layout, fills the title and match text, and
 * wires the open, slot and close listeners. shouldShow must run before show, because it binds the
 * app list into the four slots and decides whether there is anything to display. show and hide add
 * and remove the same root view through the WindowManager, and the listener classes reach back
 * through the package-private context field.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;
import com.lib.ch.ChargingVersionService;
import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdItem;
import com.s8.s8launcher.galaxys88.util.BitmapDecoder;
import com.s8.s8launcher.galaxys88.util.CacheChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class RecommendPopup implements View.OnClickListener
{
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private View rootView;
  private TextView titleText;
  private TextView percentText;
  private View openAppButton;
  private TextView nameText1;
  private TextView nameText2;
  private TextView nameText3;
  private TextView nameText4;
  private ImageView iconView1;
  private ImageView iconView2;
  private ImageView iconView3;
  private ImageView iconView4;
  private View slotView1;
  private View slotView2;
  private View slotView3;
  private View slotView4;
  private View closeButton;
  private ArrayList adList = new ArrayList();
  /**
   * Package-private so LaunchAppListener and ClosePopupListener can start activities and send
   * broadcasts through it.
   */
  Context context;
  private LayoutInflater inflater;

  public RecommendPopup(Context context, String packageName)
  {
    this.context = context;
    this.windowManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
    this.inflater = LayoutInflater.from(context);
    // Inflated with no parent because show later attaches the view as its own window.
    this.rootView = this.inflater.inflate(R.layout.new_recommend_popup, null, false);
    this.titleText = this.rootView.findViewById(R.id.recommend_title);
    this.percentText = this.rootView.findViewById(R.id.recommend_percent);
    // Stays empty if the package cannot be resolved, so the title still formats, with an empty
    // label.
    String appLabel = "";
    try
    {
      appLabel = (String)context.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(context.getPackageManager());
    }
    catch (Exception e)
    {
    }
    this.titleText.setText(String.format(context.getString(R.string.recommend_title), appLabel));
    // nextInt(20) returns 0 to 19, so the shown value runs from 70 to 89; a draw of 12, for
    // example, shows "82%".
    int percent = 70 + new Random().nextInt(20);
    this.percentText.setText(String.format(context.getString(R.string.recommend_match), percent + "%"));
    this.openAppButton = this.rootView.findViewById(R.id.recommend_open);
    // The open button launches the package passed in, not one of the recommended apps.
    this.openAppButton.setOnClickListener(new LaunchAppListener(this, packageName));
    this.nameText1 = this.rootView.findViewById(R.id.recommend_name1);
    this.nameText2 = this.rootView.findViewById(R.id.recommend_name2);
    this.nameText3 = this.rootView.findViewById(R.id.recommend_name3);
    this.nameText4 = this.rootView.findViewById(R.id.recommend_name4);
    this.iconView1 = this.rootView.findViewById(R.id.recommend_icon1);
    this.iconView2 = this.rootView.findViewById(R.id.recommend_icon2);
    this.iconView3 = this.rootView.findViewById(R.id.recommend_icon3);
    this.iconView4 = this.rootView.findViewById(R.id.recommend_icon4);
    this.slotView1 = this.rootView.findViewById(R.id.recommend_slot1);
    this.slotView2 = this.rootView.findViewById(R.id.recommend_slot2);
    this.slotView3 = this.rootView.findViewById(R.id.recommend_slot3);
    this.slotView4 = this.rootView.findViewById(R.id.recommend_slot4);
    // All four slots share this popup as listener; bindApps attaches each slot's AdItem to it as a
    // tag.
    this.slotView1.setOnClickListener(this);
    this.slotView2.setOnClickListener(this);
    this.slotView3.setOnClickListener(this);
    this.slotView4.setOnClickListener(this);
    this.closeButton = this.rootView.findViewById(R.id.recommend_close);
    this.closeButton.setOnClickListener(new ClosePopupListener(this));
    // Full-width overlay window; touches outside it go to the windows behind
    this.layoutParams = new WindowManager.LayoutParams();
    this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    // Resetting to zero before OR-ing leaves FLAG_NOT_TOUCH_MODAL as the only flag; without
    // FLAG_NOT_FOCUSABLE the window can receive key events such as back.
    this.layoutParams.flags = 0;
    this.layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | this.layoutParams.flags);
    // TYPE_PHONE draws over other apps and needs overlay permission; when addView fails, show
    // gives up silently.
    this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    this.layoutParams.format = PixelFormat.TRANSLUCENT;
  }

  public final void show()
  {
    // An attached view already has a parent, so repeated calls do not add it twice.
    if (this.rootView.getParent() == null)
    {
      try
      {
        this.windowManager.addView(this.rootView, this.layoutParams);
      }
      catch (Exception e)
      {
      }
    }
  }

  public final void hide()
  {
    try
    {
      // removeView throws when the view is not attached, so calling hide on a popup that was never
      // shown or is already hidden does nothing.
      this.windowManager.removeView(this.rootView);
      return;
    }
    catch (Exception e)
    {
    }
  }

  public final boolean shouldShow()
  {
    // With recommendations disabled, the list is never fetched and the popup is not shown.
    return ChargingVersionService.isRecommendEnabled(this.context) ? bindApps(AdAppRecommendActivity.getRecommendApps(this.context)) : false;
  }

  /**
   * Returns false only for an empty list; any non-empty list fills from one to four slots and
   * returns true. The passed list is consumed, since entries are removed as they are used.
   */
  private boolean bindApps(ArrayList apps)
  {
    boolean result;
    ArrayList otherApps = new ArrayList();
    ArrayList storeApps = new ArrayList();
    if (apps.size() <= 0)
    {
      result = false;
    }
    else
    {
      // Only lists of five or more are filtered; with four or fewer, every app goes straight to
      // the slot loop.
      if (apps.size() > 4)
      {
        // Keep store links, then top up with random other apps until there are four
        Iterator iterator = apps.iterator();
        while (iterator.hasNext())
        {
          AdItem app = (AdItem)iterator.next();
          String link = app.linkUrl;
          if ((link.contains("play.google.com")) || (link.startsWith("market://")))
          {
            storeApps.add(app);
            continue;
          }
          otherApps.add(app);
        }
        // With four or more store links, all of them stay and the other apps are dropped; the slot
        // loop below then picks four of them at random.
        apps.clear();
        apps.addAll(storeApps);
        // For example, six apps with one store link: the store app stays and three of the five
        // others are drawn at random, giving four.
        if (apps.size() < 4)
        {
          Random random = new Random();
          StringBuilder pickedIds = new StringBuilder(";");
          // Each candidate is drawn once; a repeated id is dropped, so the loop ends when the
          // other apps run out.
          while ((apps.size() < 4) && (otherApps.size() > 0))
          {
            AdItem app = (AdItem)otherApps.get(random.nextInt(otherApps.size()));
            // The ids are ";"-joined with a leading ";", so only a whole id counts as picked.
            if (!new String(pickedIds).contains(";" + app.id + ";"))
            {
              pickedIds.append(app.id + ";");
              apps.add(app);
            }
            otherApps.remove(app);
          }
        }
      }
      // Fill up to four slots with random, distinct apps
      Random random = new Random();
      StringBuilder shownIds = new StringBuilder(";");
      int slot = 0;
      while ((slot < 4) && (apps.size() > 0))
      {
        int index = random.nextInt(apps.size());
        AdItem app = (AdItem)apps.get(index);
        // A duplicate id is discarded without using up a slot, so drawing goes on until four
        // distinct apps are placed or the list is empty.
        if (new String(shownIds).contains(";" + app.id + ";"))
        {
          apps.remove(index);
          continue;
        }
        // The four branches differ only in which views they fill; each uses the cached icon file
        // when there is one, otherwise it shows the placeholder and starts an IconLoadTask for
        // that slot's image view.
        if (slot == 0)
        {
          this.nameText1.setText(app.title);
          this.slotView1.setTag(app);
          if (CacheChecker.isCached(app.iconPath))
          {
            this.iconView1.setImageBitmap(BitmapDecoder.decode(app.iconPath));
          }
          else
          {
            this.iconView1.setImageResource(R.drawable.ad_icon_placeholder);
            IconLoadTask task = new IconLoadTask(this);
            task.setTarget(this.iconView1);
            task.execute(new String[] { app.iconUrl, app.id });
          }
        }
        else if (slot == 1)
        {
          this.nameText2.setText(app.title);
          this.slotView2.setTag(app);
          if (CacheChecker.isCached(app.iconPath))
          {
            this.iconView2.setImageBitmap(BitmapDecoder.decode(app.iconPath));
          }
          else
          {
            this.iconView2.setImageResource(R.drawable.ad_icon_placeholder);
            IconLoadTask task = new IconLoadTask(this);
            task.setTarget(this.iconView2);
            task.execute(new String[] { app.iconUrl, app.id });
          }
        }
        else if (slot == 2)
        {
          this.nameText3.setText(app.title);
          this.slotView3.setTag(app);
          if (CacheChecker.isCached(app.iconPath))
          {
            this.iconView3.setImageBitmap(BitmapDecoder.decode(app.iconPath));
          }
          else
          {
            this.iconView3.setImageResource(R.drawable.ad_icon_placeholder);
            IconLoadTask task = new IconLoadTask(this);
            task.setTarget(this.iconView3);
            task.execute(new String[] { app.iconUrl, app.id });
          }
        }
        else if (slot == 3)
        {
          this.nameText4.setText(app.title);
          this.slotView4.setTag(app);
          if (CacheChecker.isCached(app.iconPath))
          {
            this.iconView4.setImageBitmap(BitmapDecoder.decode(app.iconPath));
          }
          else
          {
            this.iconView4.setImageResource(R.drawable.ad_icon_placeholder);
            IconLoadTask task = new IconLoadTask(this);
            task.setTarget(this.iconView4);
            task.execute(new String[] { app.iconUrl, app.id });
          }
        }
        // Recording the id before removal is what makes later entries with the same id count as
        // duplicates.
        shownIds.append(app.id + ";");
        apps.remove(index);
        slot++;
      }
      result = true;
    }
    return result;
  }

  public final void onClick(View view)
  {
  }
}
