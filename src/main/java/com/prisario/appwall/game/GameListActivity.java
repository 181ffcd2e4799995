/*
 * Shows app-wall gifts that are not installed in two grids, split by index. onCreate inflates both
 * grids and either shows the loading state or starts loadGifts, which runs LoadGiftsTask on
 * ThreadPool's executor. It then registers the activity as gift and data listener on
 * AppWallManager and asks the loader to refresh. onDestroy removes both listeners. distributeGifts
 * fills the adapters, and showState switches between content (1), loading (2) and empty (3).
 */
package com.prisario.appwall.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.GiftEntity;
import com.prisario.appwall.loader.GiftDataListener;
import com.prisario.appwall.loader.GiftLoadListener;
import com.prisario.appwall.loader.GiftLoader;
import com.alterel.main.activity.BackClickListener;
import com.lb.library.AndroidUtil;
import com.lb.library.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏赠送
 */
public class GameListActivity extends Activity implements GiftLoadListener, GiftDataListener {

  private View contentView;
  private View firstContentView;
  private View secondContentView;
  private View loadingView;
  private View emptyView;
  private GridView firstGridView;
  private GridView secondGridView;
  private GameAdapter firstAdapter;
  private GameAdapter secondAdapter;
  /**
   * True until the first distributeGifts call. It lets an empty first result trigger one forced
   * reload instead of showing the empty view at once.
   */
  private boolean firstLoad = true;


  /**
   * Touches adapters and views, so it has to run on the main thread.
   */
  static void distributeGifts(GameListActivity activity, List list) {
    if (activity.firstLoad) {
      activity.firstLoad = false;
      // On the first call with an empty list, loader.load(true) is requested and the views stay as
      // they are. With no loader it falls through and shows the empty state. Later calls always
      // split the list and display it.
      if (list.isEmpty()) {
        GiftLoader loader = AppWallManager.getInstance().getGiftLoader();
        if (loader != null) {
          loader.load(true);
          return;
        }
      }
    }
    List firstGifts = new ArrayList<>();
    List secondGifts = new ArrayList<>();
    for (Object o : list) {
      GiftEntity giftEntity = (GiftEntity) o;
      // Gifts that are already installed are left out of both grids.
      if (giftEntity.isInstalled()) {
        continue;
      }
      // Index 0 to 5 goes to the first grid. Index 6 and above goes to the second.
      if (giftEntity.getIndex() < 6) {
        firstGifts.add(giftEntity);
      } else {
        secondGifts.add(giftEntity);
      }

    }
    activity.firstAdapter.setGifts(firstGifts);
    activity.secondAdapter.setGifts(secondGifts);
    // The empty view appears only when both lists are empty after filtering.
    activity.showState(firstGifts.isEmpty() && secondGifts.isEmpty() ? 3 : 1);
  }


  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Without an initialized AppWallManager the activity closes before any view or adapter is set
    // up.
    if (!AppWallManager.getInstance().isInitialized()) {
      finish();
      return;
    }
    AndroidUtil.setStatusBarTranslucent(this, true);
    setContentView(R.layout.activity_gift);
    AndroidUtil.fitStatusBarSpace(findViewById(R.id.gift_space));

    contentView = findViewById(R.id.gift_grid_content);
    firstContentView = findViewById(R.id.gift_grid_content_first);
    secondContentView = findViewById(R.id.gift_grid_content_second);
    loadingView = findViewById(R.id.gift_loading);
    emptyView = findViewById(R.id.gift_empty_view);
    // Wide screens get 4 columns and others get 3, the same for both grids.
    int columnNum = AndroidUtil.isWideScreen(this) ? 4 : 3;

    firstGridView = (GridView) contentView.findViewById(R.id.gift_grid_view_first);
    firstGridView.setNumColumns(columnNum);
    firstAdapter = new GameAdapter(this);
    firstGridView.setAdapter(firstAdapter);

    secondGridView = (GridView) contentView.findViewById(R.id.gift_grid_view_second);
    secondGridView.setNumColumns(columnNum);
    secondAdapter = new GameAdapter(this);
    secondGridView.setAdapter(secondAdapter);

    findViewById(R.id.gift_back).setOnClickListener(new BackClickListener(this));
    GiftLoader loader = AppWallManager.getInstance().getGiftLoader();
    // If the manager is already loading and the loader has no gifts yet, the spinner shows and no
    // task starts. A listener callback later moves the screen on.
    if (AppWallManager.getInstance().isLoading() && loader != null && loader.getGifts().isEmpty()) {
      showState(2);
    } else {
      loadGifts();
    }

    AppWallManager.getInstance().addGiftListener(this);
    AppWallManager.getInstance().addDataListener(this);

    if (loader != null)
      loader.refresh();
  }


  private void loadGifts() {
    ThreadPool.getExecutor().execute(new LoadGiftsTask(this));
  }

  /**
   * Only one of content, loading and empty is visible at a time. Inside content, each grid section
   * is hidden while its adapter is empty.
   */
  private void showState(int state) {
    this.contentView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    this.loadingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    this.emptyView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);

    this.firstContentView.setVisibility(state == 1 && !this.firstAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    this.secondContentView.setVisibility(state == 1 && !this.secondAdapter.isEmpty() ? View.VISIBLE : View.GONE);

    // The animation is cleared every time and restarted only when loading is visible, so a hidden
    // spinner does not keep animating.
    this.loadingView.clearAnimation();
    if (this.loadingView.getVisibility() == View.VISIBLE) {
      this.loadingView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading));
    }
  }

  @Override
  public void onDataUpdated() {
    // When both adapters are still empty after an update, it shows loading, not empty.
    showState(firstAdapter.isEmpty() && secondAdapter.isEmpty() ? 2 : 1);
  }

  @Override
  public void onRefreshRequested() {
    loadGifts();
  }

  @Override
  public void onRetryRequested() {
    loadGifts();
  }

  @Override
  protected void onDestroy() {
    AppWallManager.getInstance().removeGiftListener(this);
    AppWallManager.getInstance().removeDataListener(this);
    super.onDestroy();
  }


}
