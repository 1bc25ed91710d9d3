/*
 * Fetches one app's update config through the Retrofit API interface and prints its four fields.
 * It builds a Gson-backed client for the given or default base URL and makes one blocking getModel
 * call. On a non-2xx response it exits with status 1 instead of reading the body.
 */
import com.example.skyupdate.API;
import com.example.skyupdate.DataAPI;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Prints the update config of an app: UpdateConfig [base URL, default API.BASE_URL] [app id]. */
public class UpdateConfig {
    public static void main(String[] args) throws Exception {
        String baseUrl = args.length > 0 ? args[0] : API.BASE_URL;
        // Without a second argument, the app id defaults to this app's own package name.
        String appId = args.length > 1 ? args[1] : "com.valdelor.applocker";
        API api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(API.class);
        // execute() runs the request synchronously on this thread, so network failures surface as
        // the thrown exception.
        Response<DataAPI> response = api.getModel(appId).execute();
        if (!response.isSuccessful()) {
            System.out.println("HTTP error " + response.code() + " for app_id " + appId);
            System.exit(1);
        }
        DataAPI config = response.body();
        System.out.println("app_id=" + config.getAppID() + "\napp_name=" + config.getAppName()
                + "\nupdate_flag=" + config.getUpdateFlag() + "\nupdate_url=" + config.getUpdateURL());
    }
}
