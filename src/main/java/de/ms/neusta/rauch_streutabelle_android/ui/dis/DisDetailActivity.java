/*
 * Pages through the sub-products of one fertilizer group in a ViewPager, with a dot indicator, a
 * toolbar title per page and an on-screen ruler scaled to real millimetres. The group, start page
 * and profile arrive as newIntent extras. The selected page is kept in position, so the pager
 * reopens where the user left; it is rebuilt in every onResume after being cleared in onPause. The
 * finish menu item starts a product lookup in LoadingFragment, whose result comes back through
 * onFinishDisProduktTask and opens TableDetailActivity.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.DBConstants;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil;
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityDisDetailBinding;
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.detail.TableDetailActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.LoadingFragment;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces;
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils;
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker;

public class DisDetailActivity extends BaseActivity implements OnLoadingFinishedInterfaces.ProduktDisLoadingCallback {

    private static final String ARGS_DIS_FERTILIZER = "fertilizer";
    private static final String ARGS_PROFILE = "profile";
    private static final String ARGS_POSITION = "position";

    private ActivityDisDetailBinding binding;
    private DisFertilizer fertilizer;
    private int position;
    private Profil profile;
    /**
     * Label of the page shown when finish was tapped; the lookup's result is named after it.
     */
    private String nameOfSelectedProduct;
    /**
     * Pixels per millimetre on each axis, set by initRuler.
     */
    private float xdpmm;
    private float ydpmm;

    public float getYdpmm() {
        return ydpmm;
    }

    public float getXdpmm() {
        return xdpmm;
    }

    public static Intent newIntent(DisFertilizer fertilizer, int position, Profil profile) {
        Intent intent = new Intent();
        // The explicit package and class name target this activity without a Context. The enum
        // travels as a Serializable and the profile is read back as a Parcelable, matching
        // onCreate.
        intent.setClassName("de.ms.neusta.rauch_streutabelle_android", DisDetailActivity.class.getCanonicalName());
        intent.putExtra(ARGS_DIS_FERTILIZER, fertilizer);
        intent.putExtra(ARGS_POSITION, position);
        intent.putExtra(ARGS_PROFILE, profile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        binding.toolbar.setTitle(R.string.menu_dis);
        fertilizer = (DisFertilizer) getIntent().getSerializableExtra(ARGS_DIS_FERTILIZER);
        // Without the extra the pager starts at the first page.
        position = getIntent().getIntExtra(ARGS_POSITION, 0);
        profile = getIntent().getParcelableExtra(ARGS_PROFILE);
        // One indicator dot per page, matching the adapter's count.
        binding.indicator.createCustomIndicators(fertilizer.getCount(), R.drawable.shape_indicator_dark);
        initRuler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the adapter here pairs with setupPager in onResume, which builds a new one.
        binding.pager.setAdapter(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupPager();
        binding.indicator.onPageSelected(position);
    }

    private void initRuler() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // An inch is 25.4 mm, so dpi / 25.4 gives pixels per millimetre; for example, 420 dpi
        // yields about 16.5 px/mm.
        xdpmm = dm.xdpi / 25.4f;
        ydpmm = dm.ydpi / 25.4f;
        // Only the horizontal density reaches the ruler; the vertical one is available through
        // getYdpmm.
        binding.ruler.setdpxmm(xdpmm);
    }

    private void setupPager() {
        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Each page receives its index and the group. The state adapter keeps only nearby
                // page fragments alive and saves the state of the rest.
                return DisPagerFragment.newInstance(position, fertilizer);
            }

            @Override
            public int getCount() {
                return fertilizer.getCount();
            }
        });
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
                // Remembering the page lets setupPager restore it after the next onPause and
                // onResume.
                DisDetailActivity.this.position = position;
                binding.toolbar.setTitle(fertilizer.getChildName(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A freshly set adapter starts at page 0, and setCurrentItem does not report a page that
        // is already current. The indicator and title are therefore also set directly for that
        // case.
        binding.pager.setCurrentItem(position);
        binding.indicator.onPageSelected(position);
        binding.toolbar.setTitle(fertilizer.getChildName(position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dis, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.finish:
                // The group letter and the current page's label (for example "PK 4"), together
                // with the profile's Streuer Baureihe, identify the product the lookup searches
                // for.
                String duengerGruppe = fertilizer.getFertilizerGroup();
                nameOfSelectedProduct = fertilizer.getChildName(binding.pager.getCurrentItem());

                // reuse an already present LoadingFragment instead of adding another one
                LoadingFragment loadingFragment =
                        (LoadingFragment) getSupportFragmentManager().findFragmentByTag("LoadingFragment");
                if (loadingFragment == null) {
                    loadingFragment = LoadingFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().add(loadingFragment, "LoadingFragment").commit();
                }
                // The task runs in the fragment, and its result arrives later in
                // onFinishDisProduktTask, which this activity implements.
                loadingFragment.startNewDisProductTask(getApplicationContext(), profile.getStreuer().Baureihe,
                        duengerGruppe, nameOfSelectedProduct);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onFinishDisProduktTask(Streugut resultProduk) {
        // No matching product: a short toast is shown and the user stays on the current page.
        if (resultProduk == null) {
            Toast.makeText(DisDetailActivity.this, R.string.dis_no_product_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // The result is labelled with the page that was looked up, even if the pager moved on.
        resultProduk.setName(nameOfSelectedProduct);

        // These extra keys must match what TableDetailActivity reads; normalSpaetBasis is always
        // the database default here.
        Intent i = new Intent(DisDetailActivity.this, TableDetailActivity.class);
        i.putExtra("profile", profile);
        i.putExtra("produkt", resultProduk);
        i.putExtra("duengerGruppe", fertilizer.getFertilizerGroup());
        i.putExtra("normalSpaetBasis", DBConstants.DEFAULT_NORMAL_SPAET_BASIS);
        // The product's display name and group are tracked before the detail screen opens.
        AnalyticsTracker.Companion.sendDisCalled(UiUtils.getProductDisplayName(resultProduk),
                fertilizer.getFertilizerGroup());
        startActivity(i);
    }
}
