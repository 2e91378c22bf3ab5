/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sharing a device with another account, by phone number or by QR code; the sharings are kept in
 * GizCloud. An accepted sharing binds the device to the guest, a revoked one unbinds it again.
 */
public class GizDeviceSharing {

    private static GizDeviceSharingListener listener;

    public static void setListener(GizDeviceSharingListener listener) {
        GizDeviceSharing.listener = listener;
    }

    private static void answer(final Answer answer) {
        final GizDeviceSharingListener l = listener;
        if (l != null) GizCloud.post(new Runnable() {
            @Override
            public void run() {
                answer.to(l);
            }
        });
    }

    private interface Answer {
        void to(GizDeviceSharingListener listener);
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    private static GizCloud.Sharing sharing(int id) {
        List<GizCloud.Sharing> sharings = GizCloud.get().sharings;
        return id < 1 || id > sharings.size() ? null : sharings.get(id - 1);
    }

    public static void sharingDevice(String token, final String did, GizDeviceSharingWay way, String guestUser, GizUserAccountType type) {
        GizCloud cloud = GizCloud.get();
        GizCloud.User user = cloud.byToken(token);
        Map<String, GizDeviceSharingUserRole> bound = user == null ? null : cloud.bindings.get(user.uid);
        GizCloud.User guest = guestUser == null ? null : cloud.users.get(guestUser);
        if (user == null) {
            answer(l -> l.didSharingDevice(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, did, 0, null));
        } else if (bound == null || !bound.containsKey(did)) {
            answer(l -> l.didSharingDevice(GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND, did, 0, null));
        } else if (way == GizDeviceSharingWay.GizDeviceSharingByNormal && guest == null) {
            answer(l -> l.didSharingDevice(GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST, did, 0, null));
        } else {
            final GizCloud.Sharing sharing = new GizCloud.Sharing();
            sharing.id = cloud.sharings.size() + 1;
            sharing.did = did;
            sharing.from = user;
            sharing.to = way == GizDeviceSharingWay.GizDeviceSharingByNormal ? guest : null;
            sharing.way = way;
            long now = System.currentTimeMillis();
            sharing.createdAt = sharing.updatedAt = date(now);
            sharing.expiredAt = date(now + 24 * 3600 * 1000L);
            cloud.sharings.add(sharing);
            final Bitmap qrCode = way == GizDeviceSharingWay.GizDeviceSharingByQRCode ? qrCode(String.valueOf(sharing.id)) : null;
            answer(l -> l.didSharingDevice(GizWifiErrorCode.GIZ_SDK_SUCCESS, did, sharing.id, qrCode));
        }
    }

    /** The QR code of a text, black on white. */
    private static Bitmap qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /** Sharings made by the token's user (ByMe) or to them (ToMe); all devices when did is null. */
    public static void getDeviceSharingInfos(String token, GizDeviceSharingType type, final String did) {
        GizCloud.User user = GizCloud.get().byToken(token);
        final List<GizDeviceSharingInfo> infos = new ArrayList<>();
        if (user == null) {
            answer(l -> l.didGetDeviceSharingInfos(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, did, infos));
            return;
        }
        for (GizCloud.Sharing sharing : GizCloud.get().sharings) {
            GizCloud.User mine = type == GizDeviceSharingType.GizDeviceSharingByMe ? sharing.from : sharing.to;
            if (mine == user && (did == null || did.equals(sharing.did))) {
                infos.add(new GizDeviceSharingInfo(sharing, type));
            }
        }
        answer(l -> l.didGetDeviceSharingInfos(GizWifiErrorCode.GIZ_SDK_SUCCESS, did, infos));
    }

    /** The guest accepts (the device is bound to them as guest) or refuses a waiting sharing. */
    public static void acceptDeviceSharing(String token, final int sharingID, boolean accept) {
        GizCloud.User user = GizCloud.get().byToken(token);
        GizCloud.Sharing sharing = sharing(sharingID);
        if (user == null) {
            answer(l -> l.didAcceptDeviceSharing(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, sharingID));
        } else if (sharing == null || sharing.to != user || sharing.status != GizDeviceSharingStatus.GizDeviceSharingNotAccepted) {
            answer(l -> l.didAcceptDeviceSharing(GizWifiErrorCode.GIZ_OPENAPI_SHARING_NOT_FOUND, sharingID));
        } else {
            sharing.status = accept ? GizDeviceSharingStatus.GizDeviceSharingAccepted : GizDeviceSharingStatus.GizDeviceSharingRefused;
            sharing.updatedAt = date(System.currentTimeMillis());
            if (accept) GizCloud.get().bind(user.uid, sharing.did, GizDeviceSharingUserRole.GizDeviceSharingGuest);
            answer(l -> l.didAcceptDeviceSharing(GizWifiErrorCode.GIZ_SDK_SUCCESS, sharingID));
        }
    }

    /** The sharer cancels a sharing; a guest who had accepted it loses the device. */
    public static void revokeDeviceSharing(String token, final int sharingID) {
        GizCloud.User user = GizCloud.get().byToken(token);
        GizCloud.Sharing sharing = sharing(sharingID);
        if (user == null) {
            answer(l -> l.didRevokeDeviceSharing(GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID, sharingID));
        } else if (sharing == null || sharing.from != user) {
            answer(l -> l.didRevokeDeviceSharing(GizWifiErrorCode.GIZ_OPENAPI_SHARING_NOT_FOUND, sharingID));
        } else {
            if (sharing.status == GizDeviceSharingStatus.GizDeviceSharingAccepted) {
                GizCloud.get().bindings.get(sharing.to.uid).remove(sharing.did);
            }
            sharing.status = GizDeviceSharingStatus.GizDeviceSharingCancelled;
            sharing.updatedAt = date(System.currentTimeMillis());
            answer(l -> l.didRevokeDeviceSharing(GizWifiErrorCode.GIZ_SDK_SUCCESS, sharingID));
        }
    }
}
