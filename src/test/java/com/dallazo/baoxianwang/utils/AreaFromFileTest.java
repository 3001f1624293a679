/*
 * Loads the area file through AreaFromFile and checks that its lists run in parallel. Names and
 * ids share indexes at every level, with cities nested by province and districts by city.
 */
package com.dallazo.baoxianwang.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AreaFromFileTest {

    @Test
    public void namesAndIdsLineUpAndTheLastThreeEntriesAreLeftOut() {
        AreaFromFile area = new AreaFromFile(RuntimeEnvironment.getApplication());

        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "江苏省"), area.getProvinceName());
        assertEquals(Arrays.asList("110000", "310000", "440000", "320000"), area.getProvinceId());

        ArrayList<ArrayList<String>> cities = area.getCityName();
        assertEquals(4, cities.size());
        // Index 2 is 广东省, so its cities are 广州市 and 深圳市, and district list [2][1] is 深圳市's three
        // districts, with ids 440303 to 440305.
        assertEquals(Arrays.asList("广州市", "深圳市"), cities.get(2));
        assertEquals(Arrays.asList("440100", "440300"), area.getCityId().get(2));

        assertEquals(Arrays.asList("罗湖区", "福田区", "南山区"), area.getDistrictName().get(2).get(1));
        assertEquals(Arrays.asList("440303", "440304", "440305"), area.getDistrictId().get(2).get(1));
    }
}
