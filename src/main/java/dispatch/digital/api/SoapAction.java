/*
 * SoapTask appends name() to the namespace with nothing in between, so renaming a constant changes
 * the header sent.
 */
package dispatch.digital.api;

/**
 * The SOAPAction header of each operation: the caller's namespace followed by this name.
 */
public enum SoapAction
{
    GetServiceArea,
    GetPriceEstimate,
    GetCompanyData,
    GetCarsByDestination,
    RegisterDevice,
    GetPromoSettings,
    RecallJobs,
    UpdateJob,
    SendMessage,
    SubmitBooking,
    VerifySms
}
