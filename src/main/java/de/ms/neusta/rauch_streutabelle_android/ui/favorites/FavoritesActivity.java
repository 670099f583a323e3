/*
 * Shows the saved favourites as a swipeable pager with one FavoritesPagerItemFragment per
 * favourite, and a header above it that describes the favourite at selectedPosition. initView
 * loads the favourites, deletes those without a profile, sorts them and seeds default
 * per-favourite state in the BackgroundHandler singleton, keyed by favourite id. The pager adapter
 * reads that state whenever it builds a page. The adapter callbacks write changes back and post
 * notifyDataSetChanged, so pages are rebuilt with the new values. An export panel opens and closes
 * through a ValueAnimator, and ExportTcpClient callbacks hide the progress bar and show a result
 * dialog on the UI thread.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.favorites;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityTablesDetailBinding;
import de.ms.neusta.rauch_streutabelle_android.network.ExportTcpClient;
import de.ms.neusta.rauch_streutabelle_android.ui.base.AbdrehProbenRechnerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BackgroundHandler;
import de.ms.neusta.rauch_streutabelle_android.ui.base.DrawerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.OnAdapterItemClicked;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailAdapter;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.LoadingFragment;
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits;
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import de.ms.neusta.rauch_streutabelle_android.util.SpreaderDataMapper;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesActivity extends DrawerActivity implements OnAdapterItemClicked,
	TableDetailAdapter.AbdrehprobeDialogRequest, TableDetailAdapter.AdapterDidChange, ExportTcpClient.Callback {

	private static final String LIST = "de.ms.neusta.rauch_streutabelle_android.ui.favorites.LIST";
	private static final String TILES = "de.ms.neusta.rauch_streutabelle_android.ui.favorites.TILES";
	/**
	 * Sorted by Favorite.FavouriteComparator, so an index into this list is also a pager position;
	 * it is only loaded from storage when it has not been set yet.
	 */
	public ArrayList<Favorite> favourites;
	/**
	 * Pager index of the favourite the header and the Abdrehprobe request use; it starts from the
	 * Intent extra "position" (0 when absent) and follows the pager while scrolling.
	 */
	private int selectedPosition;
	/**
	 * Position the header last showed; a difference from selectedPosition is what triggers the
	 * header animation.
	 */
	private int lastShownPosition;

	private FavoritesPagerAdapter adapter;
	private ActivityTablesDetailBinding binding;
	/**
	 * The current export panel animation; while it runs, toggleExportView ignores new requests.
	 */
	private ValueAnimator animator;
	/**
	 * Fully opened export panel height in pixels, truncated from the float dimension.
	 */
	int exportViewHeight;
	/**
	 * Only changes when an animation reaches its end value, so it stays unchanged during an
	 * animation.
	 */
	private boolean isExportViewOpened;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		binding = ActivityTablesDetailBinding.inflate(getLayoutInflater());
		// A fresh map on every creation drops any GSE state left from an earlier instance of this
		// screen.
		BackgroundHandler.getInstance().isGSEActiveForFavorite = new HashMap<>();
		setContentView(binding.getRoot());
		super.onCreate(savedInstanceState);
		binding.toolbar.setTitle(R.string.toolbar_title_favourites);
		int heightPage = getResources().getDimensionPixelSize(R.dimen.banner_height_minified_pager);
		binding.collapsingLayout.setMinimumHeight(heightPage);
		binding.indicator.setVisibility(View.VISIBLE);
		binding.loadingView.getRoot().setVisibility(View.GONE);
		initView();
		exportViewHeight = (int) getResources().getDimension(R.dimen.export_view_height);
		int topMargin = (int) getResources().getDimension(R.dimen.export_view_favorite_top_margin);
		// The cast holds only while flExport sits in a RelativeLayout; the top margin is set on
		// the existing params object.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.flExport.getLayoutParams();
		layoutParams.topMargin = topMargin;
		AnalyticsTracker.Companion.sendFavouritesCount();
	}

	/**
	 * The listener exports the favourite of the current page; instantiateItem returns the page
	 * fragment already on screen and tryExport is called on it.
	 */
	public void enableEcuExport(boolean enable) {
		binding.ivExportTcp.setVisibility(enable ? View.VISIBLE : View.GONE);
		// The listener is set even when the button is hidden, and each call replaces the previous
		// listener.
		binding.ivExportTcp.setOnClickListener(v -> {
			FavoritesPagerAdapter pagerAdapter = (FavoritesPagerAdapter) binding.viewPager.getAdapter();
			FavoritesPagerItemFragment fragment = (FavoritesPagerItemFragment) pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.getCurrentItem());
			fragment.tryExport(this);
			// The progress bar is hidden again in onSuccess or onError.
			binding.exportTcpProgressBar.setVisibility(View.VISIBLE);
		});
	}

	private void initView() {
		if (getIntent().getExtras() != null) {
			// getInt returns 0 when the key is missing, so the first favourite is shown by
			// default.
			selectedPosition = getIntent().getExtras().getInt("position");
		}
		if (favourites == null) {
			favourites = ProfileDataPersistenceHelper.getFavourites(getBaseContext());
		}
		boolean componentNull = false;
		// Favourites without a profile are deleted from storage, and the list is reloaded once
		// after the loop rather than edited inside it.
		for (Favorite favorite : favourites) {
			if (favorite.getProfile() == null) {
				ProfileDataPersistenceHelper.deleteFavourite(this, favorite);
				componentNull = true;
			}
		}
		if (componentNull) {
			favourites = ProfileDataPersistenceHelper.getFavourites(getBaseContext());
		}
		// Sorting happens before the pager is built, so the "position" extra must refer to this
		// sorted order.
		Collections.sort(favourites, Favorite.FavouriteComparator);

		// Defaults are only added for ids that have no entry yet, so slider, split and scroll
		// state from an earlier visit survive. getItem unboxes these Integer values, so each id
		// needs a non-null entry before its page is built.
		for (int i = 0; i < favourites.size(); i++) {
			if (!BackgroundHandler.getInstance().kurventypHashMap.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().kurventypHashMap.put(favourites.get(i).getFavouriteId(), null);
			}
			if (!BackgroundHandler.getInstance().machineSettingsHashMap.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().machineSettingsHashMap.put(favourites.get(i).getFavouriteId(), null);
			}
			if (!BackgroundHandler.getInstance().streutabellenHashMap.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().streutabellenHashMap.put(favourites.get(i).getFavouriteId(), null);
			}
			if (!BackgroundHandler.getInstance().symbolAnzeigenHashMap.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().symbolAnzeigenHashMap.put(favourites.get(i).getFavouriteId(), null);
			}
			if (!BackgroundHandler.getInstance().stellungAnzeigenHashMap.containsKey(
				favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().stellungAnzeigenHashMap.put(favourites.get(i).getFavouriteId(), null);
			}
			if (!BackgroundHandler.getInstance().sliderOneIndices.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().sliderOneIndices.put(favourites.get(i).getFavouriteId(), 0);
			}
			if (!BackgroundHandler.getInstance().sliderTwoIndices.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().sliderTwoIndices.put(favourites.get(i).getFavouriteId(), 0);
			}
			if (!BackgroundHandler.getInstance().splitIndices.containsKey(favourites.get(i).getFavouriteId())) {
				// -1 is the split index default, while both slider indices default to 0.
				BackgroundHandler.getInstance().splitIndices.put(favourites.get(i).getFavouriteId(), -1);
			}
			if (!BackgroundHandler.getInstance().sliderTwoIndices.containsKey(favourites.get(i).getFavouriteId())) {
				BackgroundHandler.getInstance().sliderTwoIndices.put(favourites.get(i).getFavouriteId(), 0);
			}
			if (!BackgroundHandler.getInstance().horizontalScrollPositions.containsKey(
				favourites.get(i).getFavouriteId())) {
				// The scroll position starts from the value stored with the favourite rather than
				// from 0.
				BackgroundHandler.getInstance().horizontalScrollPositions.put(favourites.get(i).getFavouriteId(),
					favourites.get(i).getSplitSccrollX());
			}

		}

		binding.indicator.createIndicators(favourites.size());
		adapter = new FavoritesPagerAdapter(getSupportFragmentManager());
		// Keeps one page on each side of the current page alive.
		binding.viewPager.setOffscreenPageLimit(1);
		binding.viewPager.setAdapter(adapter);
		// ViewPager clamps the item into the valid page range.
		binding.viewPager.setCurrentItem(selectedPosition);
		binding.indicator.onPageSelected(selectedPosition);
		// The first header is shown without animation and sets lastShownPosition.
		showProfileHeader(false);
		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
				// selectedPosition follows the page index during scrolling, not only on selection;
				// showProfileHeader then compares it with lastShownPosition to decide whether to
				// animate.
				selectedPosition = index;
			}

			@Override
			public void onPageSelected(int index) {

				binding.indicator.onPageSelected(index);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Runs on every scroll state change; showProfileHeader only animates when
				// selectedPosition differs from lastShownPosition.
				showProfileHeader(true);

			}
		});

	}

	private void showProfileHeader(boolean animate) {
		// With no favourites, it returns before indexing the list and shows the empty view instead
		// of the banner.
		if (favourites == null || favourites.size() == 0) {
			binding.noFavouritesFound.getRoot().setVisibility(View.VISIBLE);
			binding.topBanner.setVisibility(View.GONE);
			return;
		} else {
			binding.noFavouritesFound.getRoot().setVisibility(View.GONE);
			binding.topBanner.setVisibility(View.VISIBLE);
		}
		SpreaderDataMapper spreaderDataMapper = new SpreaderDataMapper();
		// A null profile returns early, leaving lastShownPosition at its old value.
		Profil profil = favourites.get(selectedPosition).getProfile();
		if (profil == null) {
			return;
		}
		Settings settings = new Settings(this);
		int imageResId = spreaderDataMapper.getSpreaderMetaData(profil.getStreuer().schluessel).imageResId;
		String workingBreadth = settings.useImperialUnits() // if imperial units
			? UiUtils.convertToImperialUnit(this, profil.getArbeitsbreite(), ImperialUnits.METER_TO_FT)
			: String.format(getString(R.string.format_meter), profil.getArbeitsbreite());

		binding.spreaderImage.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), imageResId));
		binding.topTitle.setText(profil.getStreuer().name);
		binding.txtSpreaderBreadth.setText(workingBreadth);
		binding.txtSpreaderDisc.setText(profil.getScheibe().getScheibenName());
		// Both directions start the same animations, and an unchanged position starts none.
		// Swiping from page 2 to 3 gives 3 > 2, so the title fades and slides in after 50 ms, and
		// the breadth and disc after 200 ms.
		if (animate) {
			if (selectedPosition < lastShownPosition) {
				binding.topTitle.startAnimation(createAnimationSet(300, 100, 50));
				binding.txtSpreaderBreadth.startAnimation(createAnimationSet(300, 100, 200));
				binding.txtSpreaderDisc.startAnimation(createAnimationSet(300, 100, 200));
			} else if (selectedPosition > lastShownPosition) {
				binding.topTitle.startAnimation(createAnimationSet(300, 100, 50));
				binding.txtSpreaderBreadth.startAnimation(createAnimationSet(300, 100, 200));
				binding.txtSpreaderDisc.startAnimation(createAnimationSet(300, 100, 200));
			}
		}
		lastShownPosition = selectedPosition;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void showAbdrehprobeDialog(double dosEinst, double mass) {
		// The values go to AbdrehProbenRechnerActivity through the RauchApp instance as a JSON
		// string, not as Intent extras.
		JSONObject json = new JSONObject();

		try {
			Profil profile = favourites.get(selectedPosition).getProfile();
			json.put("minOeff", profile.getStreuer().OeffVon);
			json.put("maxOeff", profile.getStreuer().OeffBis);
			json.put("initialDosierschieber", dosEinst);
			json.put("initialMass", mass);
			json.put("imperialUnits", new Settings(this).useImperialUnits());
			// True once the app already holds a non-empty newDosierschieberFromAbdrehprobe.
			json.put("isNotFirstRun", !RauchApp.getInstance().newDosierschieberFromAbdrehprobe.isEmpty());
		} catch (JSONException e) {
			// If the JSON fails, the exception is logged and no activity is started.
			Log.d(RauchApp.TAG, "Exception " + e.getLocalizedMessage(), e);
			return;
		}

		RauchApp.getInstance().abdrehprobeJson = json.toString();
		startActivity(new Intent(this, AbdrehProbenRechnerActivity.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favorites, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.favorites_show_as_list) {
			return super.onOptionsItemSelected(item);
		}

		Bundle bundle = new Bundle();
		bundle.putInt("position", selectedPosition);
		// The list activity receives both the current position and the whole sorted list.
		bundle.putParcelableArrayList("favourites", favourites);
		startClearActivity(FavouritesListActivity.class, bundle);
		return true;
	}

	private void toggleExportView() {
		toggleExportView(false);
	}

	public void toggleExportView(boolean closedOnly) {
		// Ignoring calls during an animation stops repeated taps from starting overlapping height
		// animations.
		if (animator != null && animator.isRunning()) {
			return;
		}
		final int start, end;
		// closedOnly always animates towards 0; if the panel is already closed, start and end are
		// both 0.
		if (closedOnly) {
			start = isExportViewOpened ? exportViewHeight : 0;
			end = 0;
		} else if (isExportViewOpened) {
			start = exportViewHeight;
			end = 0;
		} else {
			start = 0;
			end = exportViewHeight;
			// Opening the panel also expands the app bar.
			binding.appbarLayout.setExpanded(true);
		}
		animator = ValueAnimator.ofInt(start, end);
		animator.start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (int) valueAnimator.getAnimatedValue();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.flExport.getLayoutParams();
				params.height = value;
				binding.flExport.setLayoutParams(params);
				// The export icon scales with the panel height; with a height of 120 px and a
				// value of 60, the scale is 0.5.
				float scale = value / (float) exportViewHeight;
				binding.ivExportTcp.setScaleX(scale);
				binding.ivExportTcp.setScaleY(scale);
				// The flag only flips at the target value: closing sets it false at 0, and opening
				// sets it true at exportViewHeight.
				if (end == 0) {
					if (value == 0) {
						isExportViewOpened = false;
					}
				} else {
					if (value == exportViewHeight) {
						isExportViewOpened = true;
					}
				}
			}
		});
	}

	@Override
	public void onSuccess() {
		// No UI work is done once the activity is finishing; runOnUiThread runs the block directly
		// on the UI thread, or posts it from any other thread.
		if (!isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The panel is only closed when it is open and no animation is running.
					if (animator != null && !animator.isRunning() && isExportViewOpened) {
						toggleExportView();
					}
					binding.exportTcpProgressBar.setVisibility(View.GONE);
					showInfoDialog(R.string.export_successful);
				}
			});
		}
	}

	@Override
	public void onError(int msgRes) {
		if (!isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					binding.exportTcpProgressBar.setVisibility(View.GONE);
					showInfoDialog(msgRes);
				}
			});
		}
	}

	/**
	 * msg is a string resource id, and the OK button simply cancels the dialog.
	 */
	private void showInfoDialog(int msg) {
		new AlertDialog.Builder(this)
			.setMessage(msg)
			.setCancelable(true)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}).show();
	}

	/**
	 * Builds a fade-in and a slide-in that share one start offset; animationIn is the slide
	 * duration and animationFade the fade duration, both in milliseconds.
	 */
	private AnimationSet createAnimationSet(int animationIn, int animationFade, int startOffset) {
		// true makes both child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(animationFade);
		animation.setStartOffset(startOffset);
		set.addAnimation(animation);
		// With fromLeft false, the view slides in from the right.
		animation = AnimationUtils.makeInAnimation(this, false);
		animation.setDuration(animationIn);
		animation.setStartOffset(startOffset);
		set.addAnimation(animation);
		return set;
	}

	@Override
	public void onResume() {
		super.onResume();
		setItemChecked(R.id.menu_favorites);
		// The zoom transformer is only installed when there is at least one page.
		if (favourites.size() > 0) {
			binding.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		}
	}

	@Override
	public void onPause() {
		final LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag(
			"LoadingFragment");
		// The loading fragment is removed and pending transactions run at once, so it is gone
		// before super.onPause.
		if (loadingFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
			getSupportFragmentManager().executePendingTransactions();
		}
		super.onPause();
	}

	/**
	 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged destroys and rebuilds
	 * every live page from the current BackgroundHandler state.
	 */
	private class FavoritesPagerAdapter extends FragmentStatePagerAdapter {
		public FavoritesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			String id = favourites.get(position).getFavouriteId();
			// These unboxings throw on a missing or null entry, which the seeding in initView
			// prevents for the loaded favourites.
			int indexSplit = BackgroundHandler.getInstance().splitIndices.get(id);
			int indexSlider = BackgroundHandler.getInstance().sliderOneIndices.get(id);
			int indexSliderTwo = BackgroundHandler.getInstance().sliderTwoIndices.get(id);
			int scrollPosition = BackgroundHandler.getInstance().horizontalScrollPositions.get(id);
			return FavoritesPagerItemFragment.newInstance(favourites.get(position), indexSplit, indexSlider,
				indexSliderTwo, scrollPosition, position
			);
		}

		@Override
		public int getCount() {
			return favourites.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	public void onAdapterChange(int indexSlider1, int indexSlider2, int viewPagerIndex) {
		// The slider indices are stored under the favourite id of the page that reported them.
		String id = favourites.get(viewPagerIndex).getFavouriteId();
		BackgroundHandler.getInstance().sliderOneIndices.put(id, indexSlider1);
		BackgroundHandler.getInstance().sliderTwoIndices.put(id, indexSlider2);
		// Posting defers the rebuild until the current call has returned, so the reporting page is
		// not replaced while its own code is still running.
		binding.viewPager.post(() -> adapter.notifyDataSetChanged());
	}

	@Override
	public void onAdapterChange(Profil profil) {
		// The edited profile is saved before the pages are rebuilt.
		ProfileDataPersistenceHelper.saveOrUpdate(profil, getApplicationContext());
		binding.viewPager.post(() -> adapter.notifyDataSetChanged());
	}

	@Override
	public void onAdapterItemClicked(int index, int viewPagerIndex, int scrollPosition) {
		String id = favourites.get(viewPagerIndex).getFavouriteId();
		// The split index and horizontal scroll are kept, so the rebuilt page reopens at the same
		// spot.
		BackgroundHandler.getInstance().splitIndices.put(id, index);
		BackgroundHandler.getInstance().horizontalScrollPositions.put(id, scrollPosition);
		binding.viewPager.post(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();
			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0f);

			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				// At position 0.5 the scale factor is max(0.85, 0.5) = 0.85. On a 1000×1600 page
				// this gives horzMargin 75 and vertMargin 120, so translationX = -75 + 60 = -15.
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}
				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				// The alpha runs from 0.5 at the minimum scale to 1 at full size; a scale of 0.85
				// gives 0.5.
				view.setScaleY(scaleFactor);
				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA +
					(scaleFactor - MIN_SCALE) /
						(1 - MIN_SCALE) * (1 - MIN_ALPHA));
			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0f);
			}
		}
	}
}
