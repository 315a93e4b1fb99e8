/*
 * Receives the identifier supplier from the MDID SDK callback. It logs the OAID, passes it to an
 * optional PhoneUtils.OAidListener and then shuts the supplier down.
 */
package app.oaid;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;
import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.PhoneUtils;

import app.util.ArcadeUtil;

public final class OaidIdListener implements IIdentifierListener {
    public final PhoneUtils.OAidListener listener;

    public OaidIdListener(PhoneUtils.OAidListener listener) {
        this.listener = listener;
    }

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier supplier) {
        PhoneUtils.OAidListener listener = this.listener;
        // A null supplier does nothing, so the listener is not called then; isSupport is not
        // checked at all.
        if (null != supplier) {
            String oaid = supplier.getOAID();
            Logger.d(ArcadeUtil.newBuilder("OAID=").append(oaid).toString());
            if (listener != null) {
                listener.getOAID(supplier.getOAID());
            }
            // shutDown runs last, after both getOAID reads have returned.
            supplier.shutDown();
        }
    }
}
