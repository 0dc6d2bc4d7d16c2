package com.norsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.norsavia.antivirus.Antivirus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.obretec.mobile.ebs.gosuslugi.android.R;

/** The SDK starts as the app starts it, unpacks its bases resource and scans with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkStartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startUnpacksTheBasesResourceAndTheScannerUsesItsRecord() throws Exception {
        assertNotEquals(0, RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.bases).getLength());
        Antivirus antivirus = SdkStart.antivirus();
        File folder = SdkStart.targets(tmp.getRoot());

        List<String> found = new ArrayList<>();
        antivirus.createScanner().scanFolder(folder.getPath(), 0, 2, (type, result, info, threatType) -> {
            if (type == 1) {
                found.add(info.getObjectName() + ":" + info.getVirusName());
            }
            return 0;
        }, null, true);

        assertEquals(List.of("marked.bin:" + SdkStart.THREAT), found);
    }
}
