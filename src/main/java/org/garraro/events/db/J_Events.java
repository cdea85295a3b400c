/*
 * Turns an event-list JSON response into Events objects through JParser, and yields an empty list
 * unless the response reports a positive success value.
 */
package org.garraro.events.db;

import java.util.ArrayList;

import org.garraro.json.JParser;
import org.garraro.models.Events;
import org.json.JSONObject;

public class J_Events {
    public J_Events() {
    }
    public ArrayList<Events> getEvents(JSONObject json){
        ArrayList<Events> events=new ArrayList<>();
        JParser<Events> parser=new JParser<>(Events.class).setJSON(json);
        if (parser.getIntSuccess()>0){
            events = parser.getList();
        }
        return events;
    }
}
