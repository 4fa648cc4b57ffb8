package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ApiStandInTest {

    private static HttpURLConnection open(ApiStandIn s, String pathAndQuery) throws Exception {
        return (HttpURLConnection) new URL(s.baseUrl() + pathAndQuery).openConnection();
    }

    private static JsonObject get(ApiStandIn s, String pathAndQuery) throws Exception {
        HttpURLConnection c = open(s, pathAndQuery);
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static JsonObject login(ApiStandIn s, String phone) throws Exception {
        assertEquals(0, get(s, "sendSms?phone=" + phone).get("code").getAsInt());
        JsonObject res = get(s, "loginBySms?phone=" + phone + "&code=" + s.lastSmsCode(phone));
        assertEquals(0, res.get("code").getAsInt());
        return res.getAsJsonObject("data");
    }

    @Test
    public void smsLoginThenUserInfoAndALaterLoginReplacesTheToken() throws Exception {
        ApiStandIn s = ApiStandIn.start(0);
        try {
            String phone = "13800000001";
            get(s, "sendSms?phone=" + phone);
            String wrong = s.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
            assertNotEquals(0, get(s, "loginBySms?phone=" + phone + "&code=" + wrong).get("code").getAsInt());

            JsonObject first = login(s, phone);
            JsonObject info = get(s, "getUserInfo?uid=" + first.get("id").getAsString() + "&token=" + first.get("token").getAsString());
            assertEquals(0, info.get("code").getAsInt());
            assertEquals(phone, info.getAsJsonObject("data").get("username").getAsString());
            assertEquals(0, info.getAsJsonObject("data").get("is_vip").getAsInt());

            JsonObject second = login(s, phone);
            assertEquals(first.get("id"), second.get("id"));
            HttpURLConnection old = open(s, "getUserInfo?token=" + first.get("token").getAsString());
            assertEquals("401001", old.getHeaderField("HT-code"));
            assertEquals(0, get(s, "getUserInfo?token=" + second.get("token").getAsString()).get("code").getAsInt());
            assertNotEquals(0, get(s, "getUserInfo?token=unknown").get("code").getAsInt());
        } finally {
            s.stop();
        }
    }
}
