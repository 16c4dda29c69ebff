package dispatch.digital.zoroandroid.roads;

import i.c.f_2;
import i.c.t;

import j.c_2;

public interface SnapToRoadsApi {
    @f_2(a = "v1/nearestRoads?")
    c_2<SnapToRoadsResponse> snapToRoads(@t(a = "points") String coords);
}
