package dispatch.digital.zoroandroid.model;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.attribute.Attribute;
import dispatch.digital.zoroandroid.model.attribute.DefaultAttribute;
import dispatch.digital.zoroandroid.model.cartype.CarType;
import dispatch.digital.zoroandroid.model.cartype.DefaultCarType;
import dispatch.digital.zoroandroid.model.cartype.UkCarType;
import dispatch.digital.zoroandroid.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttributeUtils {

    /**
     * Joins attributeList/carType into a comma-separated string
     * @see #parseAttributes(String, BookingState, boolean)
     * @return a string like attr1,attr2,...,type
     */
    public static String joinAttributes(List<Attribute> attributeList, CarType carType) {
        // Attribute codes come first and the car type code comes last. For example, [A, B] with
        // type T gives "A,B,T", no attributes gives "T", and an empty type code gives "A,B".
        // Neither argument may be null.
        String attrStrList = "";
        for (int i = 0; i < attributeList.size(); i++) {
            attrStrList += attributeList.get(i).getCode() + ",";
        }
        if (attrStrList.length() > 0) {
            attrStrList = attrStrList.substring(0, attrStrList.length() - 1);
        } // remove the trailing comma
        if (!carType.getCode().isEmpty()) {
            if (attrStrList.length() > 0) {
                attrStrList += "," + carType.getCode();
            } else {
                attrStrList += carType.getCode();
            }
        }
        return attrStrList;
    }

    /**
     * Splits a comma-separated string into its string components
     * @see #joinAttributes(List, CarType) for the form of input
     * @return the components in reverse order
     */
    private static ArrayList<String> splitAttributes(String input) {
        // Callers only test membership with contains, so the reversed order does not change the
        // result.
        ArrayList<String> stack = new ArrayList<>();
        if (!StringUtils.isEmpty(input)) {
            // Input of exactly one character is kept whole. Longer input is split on commas and
            // stored last to first, so "A,B,T" becomes [T, B, A].
            if (input.length() == 1) { // if only 1 element, no comma
                stack.add(input);
            } else {
                String[] attrList = input.split(",");
                // added from last to first
                for (int i = attrList.length - 1; i >= 0; i--) {
                    stack.add(attrList[i]);
                }
            }
        }
        return stack;
    }

    /**
     * Updates the booking state's attribute list and car type from text
     * @see #joinAttributes(List, CarType) for the form of input
     */
    public static void parseAttributes(String text, BookingState booking, boolean ukPricing) {
        // The existing list is cleared in place rather than replaced, so code holding
        // booking.attributes sees the new contents.
        if (booking.attributes == null) {
            booking.attributes = new ArrayList<>();
        } else {
            booking.attributes.clear();
        }
        // ordered list of booking attributes
        if (!StringUtils.isEmpty(text)) {
            String[] attrList = text.split(",");
            // Tokens are walked last to first, so attributes are added in reverse order. If
            // several tokens are car types, the earliest one in the text wins because it is set
            // last. With no car type token, booking.type keeps its previous value.
            for (int i = attrList.length - 1; i >= 0; i--) {
                CarType type = findAttributeType(attrList[i], ukPricing);
                Attribute attribute = findAttributeByName(attrList[i], ukPricing);
                if (type != null) {
                    booking.type = type;
                }
                if (attribute != null) {
                    booking.attributes.add(attribute);
                }
            }
        }
    }

    /**
     * Comparison ignores case and the first match wins. The result is null when nothing matches.
     * ukPricing chooses which car type set is searched.
     */
    public static CarType findAttributeType(String text, boolean ukPricing) {
        CarType carType = null;
        if (ukPricing) {
            for (CarType type : UkCarType.values()) {
                if (type.getCode().equalsIgnoreCase(text)) {
                    carType = type;
                    break;
                }
            }
        } else {
            for (CarType type : DefaultCarType.values()) {
                if (type.getCode().equalsIgnoreCase(text)) {
                    carType = type;
                    break;
                }
            }
        }

        return carType;
    }

    /**
     * Under UK pricing this always returns null, so parseAttributes adds no attributes.
     */
    private static Attribute findAttributeByName(String text, boolean ukPricing) {
        Attribute attribute = null;

        if (!ukPricing) {
            for (Attribute type : DefaultAttribute.values()) {
                if (type.getCode().equalsIgnoreCase(text)) {
                    attribute = type;
                    break;
                }
            }
        }

        return attribute;
    }

    /**
     * match works as such
     * #1 check if company matches selected car type
     * #2 on a match, check if company matches selected attributes
     * @return true if company matches the selected car type and attributes
     */
    public static boolean matchesCompany(DBCompany company, ArrayList<Attribute> selectedAttr, CarType selectedType) {
        // With no attributes and no type code every company matches. The company's website field
        // is read as the comma list built by joinAttributes. Lookups there are case sensitive,
        // unlike the find methods.
        boolean match = (selectedAttr == null || selectedAttr.isEmpty()) && (selectedType == null || selectedType.getCode().isEmpty());
        if (!match) {
            ArrayList<String> stack = splitAttributes(company.getCompanyWebsite());

            // step #1: check on car type
            if (selectedType != null && !selectedType.getCode().isEmpty() && !stack.contains(selectedType.getCode())) {
                return false;
            }

            // step #2: check on attributes
            if (selectedAttr != null && !selectedAttr.isEmpty()) {
                for (Attribute attr : selectedAttr) { // make sure the company stack contains everything
                    if (!stack.contains(attr.getCode())) {
                        return false;
                    }
                }
            }
            match = true;
        }

        return match;
    }
}
