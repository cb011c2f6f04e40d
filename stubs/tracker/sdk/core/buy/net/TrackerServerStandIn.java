// Stand-in for the attribution / event servers of the tracker SDK (ad services, unreachable here):
// answers every request on the client with an empty JSON object, i.e. no attribution.
package tracker.sdk.core.buy.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TrackerServerStandIn implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
    }
}
