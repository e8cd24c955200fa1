/*
 * Checks that every semicolon-separated batch passed to getImgArray joins one ordered URL list. On
 * openImg, the callback receives that list and the tapped URL's index, -1 for a URL not in the
 * list, and a tap made before any callback is set is dropped.
 */
package com.js.cjyh.listener;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowPicRelationTest {

    @Test
    public void tapOnWebImageReportsItsPositionAmongCollectedUrls() {
        ShowPicRelation relation = new ShowPicRelation(RuntimeEnvironment.getApplication());
        List<String> urls = new ArrayList<>();
        // Starts at -2, outside every index and -1, so any callback call shows.
        int[] position = {-2};
        relation.openImg("a.jpg"); // no callback yet: ignored
        relation.setWebImgCallback((list, pos) -> { urls.clear(); urls.addAll(list); position[0] = pos; });
        relation.getImgArray("a.jpg;b.jpg");
        relation.getImgArray("c.jpg");
        relation.openImg("c.jpg");
        assertEquals(List.of("a.jpg", "b.jpg", "c.jpg"), urls);
        assertEquals(2, position[0]);
        relation.openImg("unknown.jpg");
        assertEquals(-1, position[0]);
    }
}
