/*
 * Checks how JParser reads PlantList replies given as JSON text. A well-formed row comes back as a
 * model with its fields read from the reply's columns. An empty RS, a reply with no keys, or one
 * whose SUCCESS and ID are not numbers gives a success count of 0 and no rows.
 */
package org.garraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.garraro.json.JParser;
import org.garraro.models.PlantList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JParserTest {

    /**
     * The reply is wrapped in a JSONObject first, so text that is not a JSON object throws here
     * before JParser sees it.
     */
    static JParser<PlantList> parse(String reply) throws Exception {
        return new JParser<>(PlantList.class).setJSON(new JSONObject(reply));
    }

    @Test
    public void rowsBecomeModelsThroughTheirColumns() throws Exception {
        PlantList plant = parse("{\"SUCCESS\": 1, \"RS\": [{\"ID\": \"9\", \"NAME\": \"Tulsi\", \"IS_ACTIVE\": 0}]}").getModel();

        // ID arrives as the string "9" but reads back as the int 9.
        assertEquals(9, plant.getId());
        assertEquals("Tulsi", plant.getPlantName());
        assertEquals(0, plant.getIsActive());
    }

    @Test
    public void emptyOrMalformedRepliesGiveNothing() throws Exception {
        JParser<PlantList> none = parse("{\"SUCCESS\": 0, \"RS\": []}");
        assertEquals(0, none.getIntSuccess());
        // With no rows, getModel still gives a model rather than null, with its id left at 0.
        assertEquals(0, none.getModel().getId());

        JParser<PlantList> noRows = parse("{}");
        assertEquals(0, noRows.getIntSuccess());
        assertTrue(noRows.getList().isEmpty());

        // "many" and "nine" cannot be read as numbers, so the success count has to fall back to 0
        // and the bad row has to be left out of the list.
        JParser<PlantList> malformed = parse("{\"SUCCESS\": \"many\", \"RS\": [{\"ID\": \"nine\"}]}");
        assertEquals(0, malformed.getIntSuccess());
        assertTrue(malformed.getList().isEmpty());
    }
}
