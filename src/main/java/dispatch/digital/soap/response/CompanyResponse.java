/*
 * Parses a GetCompanyData answer. The ApiError constructor handles the status part, then every
 * company element becomes a CompanyItem, kept in answer order in an array.
 */
package dispatch.digital.soap.response;

import dispatch.digital.api.response.ApiError;
import dispatch.digital.api.soap.SoapObject;

import java.util.List;

/**
 * Answer of GetCompanyData: one company element per company.
 */
public class CompanyResponse extends ApiError
{
    private final CompanyItem[] companies;

    public CompanyResponse( SoapObject soap )
    {
        super( soap );
        List<SoapObject> items = getObjects( "company" );
        // An answer with no company elements yields an empty array, never null. One malformed
        // element makes the whole constructor throw.
        companies = new CompanyItem[items.size()];
        for ( int i = 0; i < companies.length; i++ )
        {
            companies[i] = new CompanyItem( items.get( i ) );
        }
    }

    public CompanyItem[] getCompanies()
    {
        return companies;
    }
}
