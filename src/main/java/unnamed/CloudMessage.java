/*
 * Plain holder for a cloud command's id, params, type and JSON payload; toString prints all but
 * the payload, with a fixed send_time of 0.
 */
package unnamed;

import org.json.JSONObject;

public class CloudMessage {
	public String commandId;
	public String params;
	public String type;
	public JSONObject payload;
	
	@Override
	public String toString() {
		return "CloudMessage{mParams='" + params + '\'' +
				", mType=" + type +
				", send_time=0" +
				", command_id='" +
				commandId +
				'\'' +
				'}';
	}
}
