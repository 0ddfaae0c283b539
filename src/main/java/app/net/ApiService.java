package app.net;

import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.LocationInfo;
import com.code.superproxy.entity.Resp;
import com.code.superproxy.net.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.Map;

/**
 * The three posts take a request map and return a BaseBean, while fetchLocation sends no body and
 * names a path relative to AppContainer's base URL.
 */
public interface ApiService {

    @POST("/k2L99/bxrEkbBo")
    Observable<BaseBean<Resp>> submitRequest(@Body Map<String, Object> map);

    @POST("/OFFr/jTlEkbBo/f")
    Observable<BaseBean<Resp>> submitForm(@Body Map<String, Object> map);

    @GET("json")
    Observable<LocationInfo> fetchLocation();

    @POST("/OwV/m60EkbBo")
    Observable<BaseBean<DataResp>> fetchData(@Body Map<String, Object> map);
}
