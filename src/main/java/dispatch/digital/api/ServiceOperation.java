/*
 * Each constant's name() is written as the body element exactly as spelled, so renaming a constant
 * changes the request sent.
 */
package dispatch.digital.api;

/**
 * The operations of the dispatch service. The name is the element that SoapEnvelope puts in the
 * SOAP body, in the caller's namespace.
 */
public enum ServiceOperation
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
