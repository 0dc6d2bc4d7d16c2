/*
 * Holds one SIM slot's snapshot: its IMSI, ICCID or subscription ID, the roaming flag and the SIM
 * state. It can also save that snapshot to a stream as a ServiceState. A snapshot can be built
 * from a DualSim reader, from string keys, from a stream, or as an empty slot. getSimIdType picks
 * which ID is reported and written: the subscription ID on Android R and later, and the ICCID
 * before that. The stored form is the slot int, one UTF ID tagged with a suffix, the roaming
 * boolean and the state int. readFields and writeTo must keep this order the same.
 */
package com.norsavia.simwatch.dualsim;

import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.dorrarex.components.dualsim.DualSim;
import com.dorrarex.components.utils.StringUtils;
import com.norsavia.shared.iface.ServiceState;
import com.norsavia.simwatch.SimInfo;
import com.norsavia.simwatch.generic.SimState;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public class DualSimState implements ServiceState, SimInfo
{
    //do not change values, it affect persisted data
    private static final String subIdSuffix = "subid";
    private static final String iccIdSuffix = "iccid";
    /**
     * A stored empty string is read back as this null value, the reverse of writeNullableUtf.
     */
    private static final String nullKey = null;
    @Nullable private String imsi;
    @Nullable private String iccId;
    @Nullable private String subId;
    /**
     * Slot index. fromDualSimInfo uses the loop index, create uses 0, and loading takes the stored
     * int.
     */
    private int mSlotId;
    private int simState;
    private boolean inRoaming;

    private DualSimState() {}

    DualSimState(
        int simId,
        @Nullable String imsi,
        @Nullable String iccId,
        @Nullable String subId,
        boolean inRoaming,
        int simState)
    {
        this.mSlotId = simId;
        this.imsi = imsi;
        this.iccId = iccId;
        this.subId = subId;
        this.inRoaming = inRoaming;
        this.simState = simState;
    }

    /**
     * The private constructor leaves every field at its default until load fills it from the
     * stream.
     */
    public static DualSimState deserialize(DataInputStream inputStream) throws IOException
    {
        final DualSimState result = new DualSimState();
        result.load(inputStream);
        return result;
    }

    @NonNull
    public static DualSimState create(@Nullable final String imsi, @Nullable final String iccId,
        @Nullable final String subId, @Nullable final String state)
    {
        // Strings have no slot or roaming data, so this sets slot 0 and not roaming.
        final DualSimState simState = new DualSimState(0, imsi, iccId, subId, false, simStateFromKey(state));
        return simState;
    }

    private static void fillFields(
        final int simSlot,
        @Nullable String imsi,
        @Nullable String iccId,
        @Nullable String subId,
        final Boolean inRoaming,
        final Integer simState)
    {

    }

    private static String readNullableUtf(DataInput input) throws IOException
    {
        final String result = input.readUTF();
        return result.isEmpty() ? nullKey : result;
    }

    /**
     * Both Ready and Loaded map to SIM_STATE_READY, so the two look the same afterwards. Any key
     * not listed becomes SIM_STATE_UNKNOWN.
     */
    private static int simStateFromKey(@Nullable String state)
    {
        final SimState simState = SimState.fromKey(state);
        switch (simState)
        {
            case Ready:
            case Loaded:
                return TelephonyManager.SIM_STATE_READY;
            case Absent:
                return TelephonyManager.SIM_STATE_ABSENT;
            case NotReady:
                return TelephonyManager.SIM_STATE_NOT_READY;
            default:
                return TelephonyManager.SIM_STATE_UNKNOWN;
        }
    }

    private static void writeNullableUtf(DataOutput output, String nullableUtf) throws IOException
    {
        output.writeUTF(nullableUtf != null ? nullableUtf : "");
    }

    private static void writeSimId(DataOutput output, String simId, String suffix) throws IOException
    {
        // A null ID is written as the bare suffix text "iccid", so readFields strips it to an
        // empty string and nullIfBlank reads it back as all-null IDs.
        writeNullableUtf(output, simId != null ? simId + suffix : iccIdSuffix);
    }

    public static DualSimState ofSlot(final int slot)
    {
        // This is a placeholder for a slot with nothing known: it has no IDs, is not roaming and
        // has state SIM_STATE_UNKNOWN.
        return new DualSimState(slot, null, null, null, false, TelephonyManager.SIM_STATE_UNKNOWN);
    }

    /**
     * Original IMSI.
     * @return IMSI
     */
    @Override
    public final String getSimImsi()
    {
        return imsi;
    }

    /**
     * @return the ID that identifies the SIM
     */
    @Override
    @Nullable
    public String getSimId()
    {
        // Getting the result goes through getSimIdType, so on Android R and later this returns
        // subId, and before that it returns iccId.
        switch (getSimIdType())
        {
            case IMSI:
                return imsi;
            case ICC:
                return iccId;
            case SUB_ID:
            {
                return subId;
            }
            default:
                throw new IllegalStateException("Unknown SIM ID type");
        }
    }

    /**
     * Returns SIM_STATE
     */
    @Override
    public final int  getSimState()
    {
        return simState;
    }

    /**
     * Returns sim slot index
     */
    public final int  getSlotId()
    {
        return mSlotId;
    }

    /**
     * Shows whenever device in roaming mode
     */
    public final boolean isSimInRoaming()
    {
        return inRoaming;
    }

    /**
     * Check if SIM is valid
     */
    public final boolean isValid()
    {
        // Only a READY SIM must carry at least one ID. Every other state counts as valid even when
        // all IDs are null.
        if (simState == TelephonyManager.SIM_STATE_READY)
        {
            return imsi != null || iccId != null  || subId != null;
        }
        else
        {
            return true;
        }
    }

    @Override
    public final void load(final InputStream inputStream) throws IOException
    {
        // A DataInputStream passed in is read in place and left open, so the caller keeps
        // ownership of it. Any other stream is wrapped, and closing the wrapper also closes the
        // caller's stream.
        if (inputStream instanceof DataInputStream)
        {
            readFields((DataInputStream) inputStream);
            return;
        }
        final DataInputStream items = new DataInputStream(inputStream);
        try
        {
            readFields(items);
        }
        finally
        {
            items.close();
        }
    }

    @Override
    public final void save(final OutputStream outputStream) throws IOException
    {
        // This follows the same ownership rule as load: a DataOutputStream passed in stays open,
        // while any other stream is closed through its wrapper.
        if (outputStream instanceof DataOutputStream)
        {
            writeTo((DataOutputStream) outputStream);
            return;
        }
        final DataOutputStream items = new DataOutputStream(outputStream);
        try
        {
            writeTo(items);
        }
        finally
        {
            items.close();
        }
    }

    @Override
    public String toString()
    {
        return super.toString();
    }

    // the stored ID carries a suffix telling whether it is a SubID or an ICCID; without one it is an IMSI
    private void readFields(final DataInputStream items) throws IOException
    {
        // The reads must match writeTo exactly: the slot int, then the ID string, then the roaming
        // boolean, then the state int.
        mSlotId = items.readInt();
        String id = readNullableUtf(items);
        if (id == null)
        {
            imsi = null;
            iccId = null;
            subId = null;
        }
        else if (id.endsWith(subIdSuffix))
        {
            imsi = null;
            iccId = null;
            // For example, "12345subid" gives subId "12345". Every copy of the suffix is removed,
            // and "nullsubid" becomes null through nullIfBlank.
            subId = nullIfBlank(id.replace(subIdSuffix, ""));
        }
        else if (id.endsWith(iccIdSuffix))
        {
            imsi = null;
            // For example, "8901iccid" gives iccId "8901", with imsi and subId cleared.
            iccId = nullIfBlank(id.replace(iccIdSuffix, ""));
            subId = null;
        }
        else
        {
            // A stored ID with neither suffix is taken as an IMSI.
            imsi = id;
            iccId = null;
            subId = null;
        }
        inRoaming = items.readBoolean();
        simState = items.readInt();
    }

    @Nullable
    private static String nullIfBlank(@Nullable String string)
    {
        // This treats empty text and the literal text "null" the same, as an absent ID.
        return StringUtils.isEmpty(string) || "null".equals(string) ? null : string;
    }

    private void writeTo(DataOutputStream items) throws IOException
    {
        items.writeInt(mSlotId);
        // Only the ID type that getSimIdType returns is written, so the other two IDs are not
        // stored and come back as null after a round trip.
        switch (getSimIdType())
        {
            case IMSI:
                writeNullableUtf(items, imsi);
                break;

            case ICC:
                writeSimId(items, iccId, iccIdSuffix);
                break;

            case SUB_ID:
                writeSimId(items, subId, subIdSuffix);
                break;

            default:
                throw new IllegalStateException(String.format("Unknown SIM ID type: %s", getSimIdType()));
        }
        items.writeBoolean(inRoaming);
        items.writeInt(simState);
    }

    public static DualSimState[] fromDualSimInfo(DualSim simInfo)
    {
        int simCount = simInfo.getSimCount();
        DualSimState[] slots = new DualSimState[simCount];
        for (int i = 0; i < simCount; i++)
        {
            String imsi = null;
            String subId = null;
            String iccId = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                // On Android R and later only the subscription ID is read; before that only the
                // ICCID is read.
                subId = callSafely(new SubIdCallable(simInfo, i));
            }
            else
            {
                iccId = callSafely(new IccIdCallable(simInfo, i));
                // An empty ICCID, but not a null one, triggers the second ICCID lookup.
                if ("".equals(iccId))
                {
                    iccId = callSafely(new FallbackIccIdCallable(simInfo, i));
                }
            }
            // callSafely turns any exception into null, and the two null checks below turn that
            // into defaults. For example, a slot whose state lookup throws ends up with
            // SIM_STATE_UNKNOWN and not roaming.
            Boolean roaming = callSafely(new RoamingCallable(simInfo, i));
            Integer state = callSafely(new SimStateCallable(simInfo, i));
            boolean inRoaming;
            if (roaming == null)
            {
                inRoaming = false;
            }
            else
            {
                inRoaming = roaming.booleanValue();
            }
            int simState;
            if (state == null)
            {
                simState = TelephonyManager.SIM_STATE_UNKNOWN;
            }
            else
            {
                simState = state.intValue();
            }
            slots[i] = new DualSimState(i, imsi, iccId, subId, inRoaming, simState);
        }
        return slots;
    }

    /**
     * Any exception thrown by the callable becomes a null result, so one failing slot query does
     * not stop the other slots from being built.
     */
    private static <V> V callSafely(Callable<V> callable)
    {
        try
        {
            return callable.call();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Nullable
    public String getSubId()
    {
        return subId;
    }

    @Nullable
    public String getIccId()
    {
        return iccId;
    }

    /**
     * The choice depends on the runtime SDK level: R and later give SUB_ID, and anything earlier
     * gives ICC. Subclasses and tests can override it, and load, save and getSimId all depend on
     * what it returns.
     */
    @VisibleForTesting
    protected DualSimState$SimIdType getSimIdType()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            return DualSimState$SimIdType.SUB_ID;
        }
        else
        {
            return DualSimState$SimIdType.ICC;
        }
    }

}
