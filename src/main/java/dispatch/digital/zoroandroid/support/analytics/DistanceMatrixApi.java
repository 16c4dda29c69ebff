package dispatch.digital.zoroandroid.support.analytics;

import i.c.f_2;
import i.c.t;
import j.c_2;

public interface DistanceMatrixApi {

    /**
     * departure_time=now is fixed in the path; duration_in_traffic needs a departure time.
     */
    @f_2(a = "maps/api/distancematrix/json?departure_time=now")
    c_2<DistanceMatrixResponse> getDistanceMatrix(@t(a = "origins") String origins, @t(a = "destinations") String destinations);
}
