package com.galdenia.newsale.views.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdenia.newsale.R;
import com.galdenia.newsale.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J36: a level from AgentPickerPopWin, the stand-in's invitation url as a QR image, saved. */
@RunWith(RobolectricTestRunner.class)
public class RecruitAgentActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void qrCodeOfThePickedLevelIsShownAndSaved() {
        RecruitAgentActivity activity = Robolectric.buildActivity(RecruitAgentActivity.class).setup().get();
        TextView agent = activity.findViewById(R.id.tv_agent);
        StandIn.waitFor(() -> "米王".equals(agent.getText().toString()));

        StandIn.click(activity, R.id.tv_agent);
        NumberPicker picker = StandIn.popup().findViewById(R.id.np_agent);
        assertEquals(0, picker.getValue());
        picker.setValue(2);
        StandIn.clickInPopup(R.id.btn_confirm);
        assertEquals("米主", agent.getText().toString());

        StandIn.click(activity, R.id.btn_create);
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("qrcode") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("qrcode");
        View card = dialog.getView();
        assertEquals("成为米主代理", ((TextView) card.findViewById(R.id.tv_level)).getText().toString());
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr)).getDrawable();
        assertEquals(800, qr.getBitmap().getWidth());

        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        card.findViewById(R.id.btn_confirm).performClick();
        StandIn.waitForToast("图片保存成功");
        assertTrue(camera.list().length == 1);
    }
}
