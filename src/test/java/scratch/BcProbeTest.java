package scratch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.security.*;

@RunWith(RobolectricTestRunner.class)
public class BcProbeTest {
    @Test
    public void probe() throws Exception {
        for (Provider p : Security.getProviders()) System.out.println("PROVIDER " + p.getName() + " " + p.getClass());
        try { KeyStore ks = KeyStore.getInstance("PKCS12", "BC"); System.out.println("BC OK " + ks.getProvider()); }
        catch (Exception e) { System.out.println("BC FAIL " + e); }
        try { Class<?> c = Class.forName("com.android.org.bouncycastle.jce.provider.BouncyCastleProvider"); System.out.println("ANDROID BC CLASS " + c); } catch (Throwable e) { System.out.println("no android bc " + e); }
        try { Class<?> c = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider"); System.out.println("BC CLASS " + c + " " + c.getProtectionDomain().getCodeSource().getLocation()); } catch (Throwable e) { System.out.println("no bc " + e); }
    }
}
