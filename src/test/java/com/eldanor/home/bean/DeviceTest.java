/*
 * Checks the Device beans' action maps and the DeviceFactory. One test writes switch, mode and
 * color into an action map with getAction and reads each back, where -1 and Color.TRANSPARENT mean
 * unset and leave that part out. The other builds a bean from each dispatched key and from each
 * device held in GizCloud.get().devices, checking the class chosen and which raw device the bean
 * holds.
 */
package com.eldanor.home.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.eldanor.home.bean.wifi.Control;
import com.eldanor.home.bean.wifi.Light;
import com.eldanor.home.bean.wifi.PanelLight;
import com.eldanor.home.bean.wifi.Socket100A;
import com.eldanor.home.bean.wifi.Socket100B;
import com.eldanor.home.bean.wifi.Socket100C;
import com.eldanor.home.bean.wifi.Socket200B;
import com.eldanor.home.bean.wifi.Socket200C;
import com.eldanor.home.bean.wifi.Socket200Q;
import com.eldanor.home.bean.wifi.Socket201B;
import com.eldanor.home.bean.wifi.Strip;
import com.eldanor.home.bean.wifi.Switch100K;
import com.eldanor.home.bean.wifi.Switch200K;
import com.eldanor.home.bean.wifi.WallLight;
import com.eldanor.home.bean.wifi.Watering;
import com.eldanor.home.bean.zigbee.ZLight;
import com.eldanor.home.bean.zigbee.ZSwitch100K;
import com.eldanor.home.bean.zigbee.ZSwitch200K;
import com.eldanor.home.bean.zigbee.ZSwitch300K;
import com.eldanor.home.bean.zigbee.ZSwitch400K;
import com.gizwits.gizwifisdk.api.GizCloud;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void actionsRoundTripWithMinusOneOrTransparentForUnset() {
        int color = Color.rgb(10, 20, 30);
        Device light = new Light();
        // Switch 1, mode 6 and an opaque color all come back unchanged.
        Map<String, Object> action = light.getAction(1, 6, color);
        assertEquals(1, light.getActionSwitch(action));
        assertEquals(6, light.getActionMode(action));
        assertEquals(color, light.getActionColor(action));
        // Since white equals -1, a color is treated as unset only when it is TRANSPARENT (0);
        // white still writes its channels, blue being 255.
        assertEquals(255, light.getAction(-1, -1, Color.WHITE).get("blue")); // white is -1 as an int
        // Switch 0 is a real value and kept, while mode -1 reads back as -1 because it was never
        // written.
        action = light.getAction(0, -1, Color.TRANSPARENT);
        assertEquals(0, light.getActionSwitch(action));
        assertEquals(-1, light.getActionMode(action));
        assertEquals(Color.TRANSPARENT, light.getActionColor(action));
        // With every part unset the map is empty, not filled with -1 entries.
        assertTrue(light.getAction(-1, -1, Color.TRANSPARENT).isEmpty());
        // A null action reads as unset, -1, rather than throwing.
        assertEquals(-1, light.getActionSwitch(null));
        Device panel = new PanelLight();
        // PanelLight writes nothing for any input, so its actions always read as unset.
        assertTrue(panel.getAction(1, 2, color).isEmpty());
        assertEquals(-1, panel.getActionSwitch(panel.getAction(1, 2, color)));
        // Index 1 of Socket201B's action data points is OnOff1, so the list order is fixed.
        assertEquals("OnOff1", new Socket201B().getActionDataPoints().get(1).name);
        assertEquals(4, new ZSwitch400K().getActionDataPoints().size());
    }

    @Test
    public void theFactoryMapsEveryDispatchedKeyAndRejectsOthers() {
        // Each key must map to exactly the listed class; a key added to the factory without a line
        // here goes unchecked.
        Map<String, Class<?>> beans = new LinkedHashMap<>();
        beans.put("b73c47e9d80e4449963ab582d5ebc3ee", Light.class);
        beans.put("0fb25604ae31402c891df09519436237", Strip.class);
        beans.put("39fcfaa21c8d4561a5d0f63a9e7661d5", Socket100A.class);
        beans.put("6089aa915d2c4c65b7e46a8bf5c44b27", Socket100B.class);
        beans.put("1bc47fe8a3864d35956b3c5236140cf2", Socket200B.class);
        beans.put("a4c58a774def430cb1f1721fa9aafb87", Socket200C.class);
        beans.put("fc225a3205ad42d18893d04c9aeb4a4e", Socket200Q.class);
        beans.put("49652a464e9b4812ab9aae4793efe7cd", Socket201B.class);
        beans.put("ff16f90661774592a5be6aedc885710b", Watering.class);
        beans.put("41803ecc40974e33abc3e2439328de9b", Socket100C.class);
        beans.put("a0c3c75445a44cb4bee00eda550bd61c", Switch100K.class);
        beans.put("a946475d67394f9082b215e932fe65d2", Switch200K.class);
        beans.put("fec090e5a2b64f68871361a841262c28", WallLight.class);
        beans.put("ad5992a9c2474defab0a60d4e46cb82a", PanelLight.class);
        beans.put("adb7ca75012d4df98c383a97da061855", ZLight.class);
        beans.put("6a807d5e4be84c2fab7f76a74e40fbb8", ZSwitch100K.class);
        beans.put("2deee8234a2f4f7ab94470ded51066e0", ZSwitch200K.class);
        beans.put("0bec961567734fb1aa0616d5c7184252", ZSwitch300K.class);
        beans.put("41147b0a776d4991bfe9b96cfc5724fc", ZSwitch400K.class);
        for (Map.Entry<String, Class<?>> bean : beans.entrySet()) {
            Device device = DeviceFactory.newDevice(bean.getKey());
            // The key is the assertion message, so a failure names the key that went to the wrong
            // class.
            assertSame(bean.getKey(), bean.getValue(), device.getClass());
            // A bean built from a key has no SDK device attached.
            assertNull(device.getDevice());
        }
        for (GizWifiDevice raw : GizCloud.get().devices.values()) {
            Device device = DeviceFactory.newDevice(raw);
            // A bean built from an SDK device holds that same instance, not a copy.
            assertSame(raw, device.getDevice());
        }
        // The gateway device must give a Control bean; instanceof also admits a subclass.
        assertTrue(DeviceFactory.newDevice(GizCloud.get().devices.get("did_gateway")) instanceof Control);
        // A key outside the factory's table gives null instead of throwing.
        assertNull(DeviceFactory.newDevice("00000000000000000000000000000000"));
    }
}
