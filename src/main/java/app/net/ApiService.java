package app.net;

import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.LocationInfo;
import com.code.superproxy.entity.Resp;
import com.code.superproxy.net.BaseBean;

import ic.o;

import java.util.Map;

/**
 * The three posts take a request map and return a BaseBean, while fetchLocation sends no body and
 * names a full URL instead of a path.
 */
public interface ApiService {

    @o("/k2L99/bxrEkbBo")
    ea.d_2<BaseBean<Resp>> submitRequest(@ic.a_2 Map<String, Object> map);

    @o("/OFFr/jTlEkbBo/f")
    ea.d_2<BaseBean<Resp>> submitForm(@ic.a_2 Map<String, Object> map);

    @ic.f_2("https://ipinfo.io/json")
    ea.d_2<LocationInfo> fetchLocation();

    @o("/OwV/m60EkbBo")
    ea.d_2<BaseBean<DataResp>> fetchData(@ic.a_2 Map<String, Object> map);
}
