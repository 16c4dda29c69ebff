/*
 * Turns each job child into a RecallJobItem, kept in a fixed array in answer order; the array is
 * empty, not null, when no jobs come back.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

import java.util.List;

/**
 * Answer of RecallJobs: one job element per job of the request that the server knows.
 */
public class RecallResponse extends ApiError
{
    private final RecallJobItem[] items;

    public RecallResponse( SoapObject soap )
    {
        super( soap );
        List<SoapObject> jobs = getObjects( "job" );
        items = new RecallJobItem[jobs.size()];
        for ( int i = 0; i < items.length; i++ )
        {
            items[i] = new RecallJobItem( jobs.get( i ) );
        }
    }

    public RecallJobItem[] getItems()
    {
        // Returns the internal array itself.
        return items;
    }
}
