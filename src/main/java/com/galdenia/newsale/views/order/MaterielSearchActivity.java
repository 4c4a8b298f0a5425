/*
 * Shows the brand material list for a search. A static launcher packs a brand id and a keyword
 * into the intent, and onCreate reads them back and places a BrandMaterialFragment built from both
 * into the layout's frame container.
 */
package com.galdenia.newsale.views.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.store.store.ui.BrandMaterialFragment;

public class MaterielSearchActivity extends BaseActivity {
    @BindView(R.id.frameLayout_Brand_context)
    FrameLayout frameLayoutBrandContext;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_materiel_search);
    }

    /**
     * The extra keys used here must match the ones read back in onCreate; a null argument arrives
     * there as a null extra.
     */
    public static void startActivity(Context context, String brandId,String keyword) {
        Intent intent = new Intent(context, MaterielSearchActivity.class);
        intent.putExtra("brandId",brandId);
        intent.putExtra("keyword",keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String brandId = getIntent().getStringExtra("brandId");
        String keyword = getIntent().getStringExtra("keyword");
        setTitle("素材圈");

        // Each onCreate replaces whatever fragment is in the container and tags the new one with
        // the class's simple name; commitAllowingStateLoss lets the commit go ahead even if the
        // activity state has already been saved.
        final BrandMaterialFragment leftFragment = BrandMaterialFragment.get(brandId,keyword);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_Brand_context, leftFragment,
                BrandMaterialFragment.class.getSimpleName()).commitAllowingStateLoss();
    }


}
