/*
 * Builds one CarInfo per car child that has children of its own, in answer order; a car sent as
 * plain text is skipped.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetCarsByDestination: one car element per car.
 */
public class CarsResponse extends ApiError
{
    private final List<CarInfo> cars = new ArrayList<CarInfo>();

    public CarsResponse( SoapObject soap )
    {
        super( soap );
        for ( SoapObject car : getObjects( "car" ) )
        {
            cars.add( new CarInfo( car ) );
        }
    }

    public int getCount()
    {
        return cars.size();
    }

    public CarInfo[] getCars()
    {
        // Returns a new array on each call, so callers cannot change the list.
        return cars.toArray( new CarInfo[cars.size()] );
    }
}
