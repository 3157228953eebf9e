/*
 * Shows the seller's terms-and-conditions screen as a fragment whose body is a fixed HTML document
 * rendered into a TextView. The framework calls onAttach first, which stores the Context.
 * onCreateView then inflates the data-binding layout, changes the header owned by the hosting
 * activity, and fills the body text. The header views are not in the fragment's own layout, so the
 * fragment reaches them through getActivity() and relies on that activity's layout containing
 * them. Nothing is loaded from storage or the network: the full text lives in the source and is
 * parsed again each time the view is created.
 */
package io.jallelin.seller.termscondition;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.databinding.FragmentTermsConditionBinding;
import io.jallelin.seller.utils.CommonUtils;

/**
 * Holds no data beyond view references. Each onCreateView call finds the header views again and
 * parses the text again, so a recreated view shows the same header and body without any saved
 * instance state.
 */
public class TermsConditionFragment extends Fragment {

    private CartFragment fragment;
    /**
     * Assigned in onCreateView and used there and in setView to reach tvTandC, the body TextView
     * declared in the fragment_terms_condition layout. It is replaced each time the view is
     * inflated again.
     */
    private FragmentTermsConditionBinding fragmentTermsConditionBinding;
    /**
     * Stored in onAttach, which the fragment lifecycle runs before onCreateView, so it is already
     * set when setView reads the title string through it.
     */
    private Context context;
    /**
     * Title TextView from the hosting activity's layout, not this fragment's. setView writes the
     * screen title into it. Because the view belongs to the activity, the title stays in place
     * after this fragment leaves, unless the next screen sets its own.
     */
    private TextView tvHeader;
    /**
     * Right-hand header icon of the hosting activity. initializeView hides it, and nothing in this
     * fragment shows it again, so any later screen that needs it must set it visible itself.
     */
    private ImageView ivHeaderRight;

    /**
     * Runs before onCreateView in the fragment lifecycle, so it is the point where the Context
     * becomes available to the view-building methods below.
     */
    @Override
    public void onAttach(Context context) {
        // The super call must stay, because the framework requires it and throws if a fragment's
        // onAttach skips it.
        super.onAttach(context);
        // The Context passed here is the hosting activity's. Keeping it in a field lets setView
        // resolve resources without calling requireContext() or getActivity() again.
        this.context = context;
    }


    /**
     * Builds the screen in a fixed order: inflate the layout, adjust the activity header, then set
     * the title and body text. Returns the binding's root for the fragment manager to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument, false, means the container only supplies layout parameters. The
        // fragment manager adds the returned root to the container itself, so passing true would
        // give the view a parent before it is returned, and the later attach would throw.
        fragmentTermsConditionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_condition, container, false);
        // Must run before setView, because it assigns tvHeader, which setView writes to. With the
        // two calls swapped, setView would read a null field and throw.
        initializeView();
        // Runs after inflation, because it writes into fragmentTermsConditionBinding.tvTandC,
        // which exists only once the binding has been created on the line above.
        setView();
        // Returns the root of the freshly inflated binding, so the fragment manager shows the
        // layout whose text setView has just filled.
        return fragmentTermsConditionBinding.getRoot();
    }

    /**
     * Reaches into the hosting activity's view hierarchy, so it needs getActivity() to be
     * non-null, which holds while onCreateView runs on an attached fragment. The activity's layout
     * must contain tvHeader, ivHeaderRight and ivSearch. findViewById returns null for a missing
     * id, and the setVisibility and setText calls would then throw a NullPointerException.
     */
    private void initializeView() {
        // Activity.findViewById searches the activity's whole content hierarchy. The header is
        // found even though it sits outside this fragment's layout, and the lookup finds the first
        // view with that id.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        // GONE rather than INVISIBLE removes the icon from layout entirely, so the header's other
        // children can take up its space instead of leaving a blank gap.
        ivHeaderRight.setVisibility(View.GONE);
        // Kept as a local, not a field, because the search icon is only hidden here and never
        // touched again by this fragment. Like the right icon, it stays hidden until another
        // screen shows it.
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        // Runs after both icons are hidden, so any header change it makes is applied after those.
        // It receives the hosting activity and the literal 0, not this fragment or its binding.
        CommonUtils.initializeView(getActivity(), 0);
    }

    /**
     * Fills in the screen's two pieces of text: the activity header title from a string resource,
     * and the fragment's body from the inline HTML. It relies on context, tvHeader and the binding
     * being set already, which onAttach, initializeView and the inflate call in onCreateView
     * guarantee in that order.
     */
    private void setView() {
        // getString resolves the resource against the current configuration, so the title follows
        // the device language wherever translations of term_and_condition exist. The body text set
        // below is a fixed literal and does not vary with locale.
        tvHeader.setText(context.getString(R.string.term_and_condition));
        fragmentTermsConditionBinding.tvTandC.setText(Html.fromHtml("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title></title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "\n" +
                "<b>\n" +
                "PLEASE READ THESE TERMS OF USE CAREFULLY. BY USING THIS PLATFORM YOU INDICATE YOUR UNDERSTANDING AND ACCEPTANCE OF THESE TERMS. IF YOU DO NOT AGREE TO THESE TERMS PLEASE DO NOT USE THIS PLATFORM.\n" +
                "</b>\n" +
                "\n" +
                "<p>\n" +
                "This Platform is operated by the company, <b>Jallelin Technologies Private Limited,</b> under the brand name of <b>Jallelin.</b> The Company offers this Platform, including all information, tools and services available from this Platform to you conditioned upon your acceptance of all terms, conditions, policies and notices stated here. The terms whereof are subject to change at any time, without prior notice to you. Any new features or tools which are added to the current Platform shall also be subject to the Terms of Service. To ensure that you are aware of the changes, please review this Agreement and all the documents referred to hereunder periodically.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "<b>Jallelin</b> respects the privacy of all our registered users. To this end, we have systems in place for securely managing your Personal Information. We created this Privacy Policy to help you understand the types of information we collect, how we use and disclose it, your options related to it, and our responsibilities in safeguarding it.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "We collect Personal Information when you register to use the service. All Personal Information gathered is on a voluntary basis. By submitting a user registration form to us, you also authorize us to gather, parse, retain, use, and disclose information to provide our services as described in this Privacy Policy, unless we are notified otherwise.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "<b>User and Brand Registration.</b>\u00a0To register on our platform, you may need to provide personal information such as your name, e-mail address, telephone number, postal address. You may also provide other information, such as your photograph and your valid id. Upon the termination of the relationship between <b>Jallelin</b> and the Independent Business Owner, <b>Jallelin</b> will keep your Personal Information for lawful purposes only.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "<b>Using the Service.</b>\u00a0We collect information you post through the Service. For example, when customers sign up for a newsletter, post a photograph, or connect with an Independent Business Owner, the Service will collect the information customers or Independent Business Owners provide in such submissions, including any Personal Information.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "<b>Social Plug-Ins.</b>\u00a0The Website may allow you to use social media plug-ins. The social media plug-ins collect information about you, such as your IP address, when you use them. The privacy policies of the social media services, and not this Privacy Policy, apply to any data collected by the social media plug-ins.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "<b>Social Media Pages.</b>\u00a0We may collect information about you when you visit our social media pages or other features. The social media website provider may provide us with information, including Personal Information, such as your name, e-mail address, and other information made available to us.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "<b>Customer Support.</b>\u00a0We may collect Personal Information through your communications with our customer-support team.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<h4>EXCLUSION OF LIABILITY</h4>\n" +
                "<p>\n" +
                "You are aware and fully understand that this platform is only a platform for prospective sellers and suppliers and that:\n" +
                "</p>\n" +
                "\n" +
                "<ul>\n" +
                "<li>\n" +
                "The Supplier alone shall have full legal and moral responsibility and liability for all the Products listed and sold on the Platform. Company shall bear no liability or responsibility either for the Products being shown in catalogue or for the actual goods or services provided to seller/buyer;\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "The Supplier alone shall be responsible for procuring all licenses, permits, passes etc. as required by applicable law for each of the Products listed or sold through the Platform. The responsibility lies solely with seller and the supplier for ensuring that the Products being listed or sold and bought are permitted for advertising, listing, sale and purchase under applicable laws;\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "It is supplier’s responsibility to not list or sell anything that is not permitted under applicable laws and Your responsibility to not purchase anything that is not permitted under applicable laws. An indicative list is provided below, but that list is not exhaustive. We have the right but not the obligation to remove any item that is listed for sale from the Platform; and\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "For all Jallelin fulfilled orders, Seller may request for a refund / replacement within 7 days of delivery, as long as it is unworn, unwashed, without stains, undamaged and with all original tags & packaging intact.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "<h4>\n" +
                "CANCELLATION AND RETURN POLICY\n" +
                "\n" +
                "</h4>\n" +
                "\n" +
                "<ul>\n" +
                "<li>\n" +
                "The seller has the option to cancel the order only in case when he has placed the order and supplier is yet to confirm the order. The supplier gets 48 hours to process the order.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Also, when the product is delivered to the end buyer, the seller has the option to arrange for a return within 7 days of delivery of the product. The return will be done as long as it is unworn, unwashed, without stains, undamaged and with all original tags & packaging intact.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Once the return is scheduled by the seller, we will get the pick up done from the end buyer.\n" +
                "\n" +
                "</li>\n" +
                "\n" +
                "</ul>\n" +
                "\n" +
                "<h4>REFUND POLICY\n" +
                "</h4>\n" +
                "<ul>\n" +
                "<li>\n" +
                "Once the cancellation is done by the seller, we initiate the refund within 3-4 working days. The customer will receive the refund in his back account within 10 working days.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "\n" +
                "<h4>PROHIBITED USES\n" +
                "</h4>\n" +
                "<p>At no point you can sell or purchase the following Products on the Platform either as a supplier or a seller:\n" +
                "</p>\n" +
                "<ul>\n" +
                "<li>\n" +
                "Animals and wildlife products – examples include live animals, mounted specimens, and ivory\n" +
                "</li>\n" +
                "<li>\n" +
                "Adult products and pornographic materials (including child pornography) in any form (print, audio/video, multimedia messages, images, photographs, etc.)\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Alcohol\n" +
                "</li>\n" +
                "<li>\n" +
                "Electronic surveillance equipment prohibited by law\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Embargoed goods from prohibited countries\n" +
                "</li>\n" +
                "\n" +
                "<li>Endangered species of animals and plants, whether alive or dead\n" +
                "</li>\n" +
                "<li>\n" +
                "Firearms, weapons, and knives – examples include pepper spray, replicas, and stun guns\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Any financial services\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Food and healthcare items without holding requisite permits\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Grey market products\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Government related items/ equipment (like wireless equipment with frequency used by the police, uniforms of Government officials including but not limited to the use by the police/ the army, etc.)\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Hazardous, restricted, or regulated materials – examples include batteries, fireworks, and refrigerants\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "IP in any form (including but not limited to music, movies, books, designs) for which the Merchant do not hold the distribution rights\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Medicines, drugs and drug paraphernalia that require a registered medical practitioner’s prescription;\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Narcotic drugs and psychotropic substances as defined under the Narcotic Drugs and Psychotropic Substances Act, 1985\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Offensive material which is likely to offend the sentiments of people whether on the grounds of religion, race, caste, sex or place of birth, race, ethnicity, or culture\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Radioactive materials\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Reptile skins\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Sex determination Kit\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Stocks and securities\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Real estate\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Stolen property\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Tobacco\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Any other sanctioned or prohibited items or services as per applicable laws;\n" +
                " and Any other item deemed unfit by Company.\n" +
                "\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "<p>\n" +
                "In addition to other prohibitions as set forth in the Terms of Service, you are prohibited from using the platform or its Content:\n" +
                "\n" +
                "</p>\n" +
                "<ul>\n" +
                "<li>for any unlawful purpose\n" +
                "</li>\n" +
                "<li>\n" +
                "to solicit others to perform or participate in any unlawful acts\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to harass, abuse, insult, harm, defame, slander, disparage, intimidate, or discriminate based on gender, sexual orientation, religion, ethnicity, race, age, national origin, or disability\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to violate any international, federal, provincial or state regulations, rules, laws, or any applicable ordinances\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to infringe upon or violate our intellectual property rights or the intellectual property rights of others\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to submit false or misleading information\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to upload or transmit viruses or any other type of malicious code that will or may be used in any way that will affect the functionality or operation of the Service or of any related Platform, other Platforms, or the internet\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to collect or track the personal information of others\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to spam, phish, pretext, spider, crawl, or scrape\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "for any obscene or immoral purpose; or\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to interfere with or circumvent the security features of the Service or any related Platform, other Platforms, or the internet. We reserve the right to terminate your use of the Service or any related Platform for violating any of the prohibited uses.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "<h4>\n" +
                "COPYRIGHT AND TRADEMARK\n" +
                "</h4>\n" +
                "<p>\n" +
                "Each time you upload the Content, you grant the Company a worldwide non-exclusive, transferable, royalty free license to use any such content including by way of distribution, storage, hosting, sub-license, reproduction, communication, creation of derivative works, and modification of such content. You accept that such license will not terminate upon your deletion or removal of the Content or other uploaded content in respect of which it is granted; and shall continue to be used by the Company, on the Platform.\n" +
                "\n" +
                "</p>\n" +
                "<h4>You agree and confirm that\n" +
                "</h4>\n" +
                "<ul>\n" +
                "<li>All copyright, database right and all other proprietary rights, title and interest in all Content and or information presented on this Platform (“IP”) is owned by and/or licensed to Us or owned by and/or licensed to the manufacturer of the Products and/or Services or is owned by and/or licensed to the person uploading such Content and is or may be protected or covered by copyright, trade mark, intellectual property law and/or other proprietary rights, unless expressly stated otherwise.\n" +
                "</li>\n" +
                "<li>\n" +
                "No extracts of this Platform or part thereof shall be displayed, printed or downloaded by you or with your assistance, for any reason, including without limitation to commercialize any IP in any way.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Your use of this Platform does not confer on you or any other party, any licence or other rights under the intellectual property or other proprietary rights of the Company, the manufacturer of the Products and/ or Services and/or of any third party, whether implied or otherwise.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "The Company shall not be held liable for any claims relating to infringement of any intellectual property rights in relation to the Products and/or Services their content and/or Content.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "\n" +
                "<h4>INDEMNIFICATION\n" +
                "</h4>\n" +
                "\n" +
                "<p>\n" +
                "You agree to indemnify, defend and hold harmless Company and our parent, subsidiaries, affiliates, partners, officers, directors, agents, contractors, licensors, service providers, subcontractors, suppliers, interns and employees, harmless from any claim or demand, including reasonable attorneys’ fees, made by any third-party due to or arising out of your breach of these Terms of Service or the documents they incorporate by reference, or your violation of any law or the rights of a third-party.\n" +
                "\n" +
                "</p>\n" +
                "<h4>Cookies and Similar Technology\n" +
                "</h4>\n" +
                "<p>\n" +
                "We and our third party service providers, such as advertising networks and analytics service providers, may collect anonymous information automatically through the use of \"cookies\" and similar technology. The service providers also may collect information about your online activities over time and on other websites or apps. Cookies are small pieces of information that are stored by your browser on your computer's hard drive to collect information about your activities on our Website.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "Cookies do not contain any Personal Information. We use cookies to collect and store information for statistical purposes, including browsing and Service usage activity, and to improve the services we provide. For example, if you are a registered user, we will use a cookie to save your Service settings and to provide customizable and personalized services. Cookies also enable you to select products, place them in your shopping cart and purchase the items. If you select and purchase products on the Service, we keep a record of your browsing activity and purchases. Most browsers allow you to refuse cookies from websites or to remove cookies from your hard drive. If you choose to do this, you may not be able to access or use portions of the Website.\n" +
                "\n" +
                "</p>\n" +
                "<h4>\n" +
                "<b>INFORMATION USE</b>\u00a0We use Personal Information to:\n" +
                "\n" +
                "</h4>\n" +
                "<ul>\n" +
                "<li>Facilitate and improve the Service and our services.\n" +
                "</li>\n" +
                "<li>\n" +
                "Communicate with you.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Promote Independent Business Owners.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "We may use aggregate information for any purpose, including for marketing purposes.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>\n" +
                "<b>Internal and Service-Related Usage.\u00a0Jallelin</b> will use information, including Personal Information, for internal, administrative, and service-related purposes. We may use and retain any data we collect to provide and improve our services. For example, we use Personal Information submitted by customers to process and complete the customer's order, including for shipping and billing purposes. We also use Personal Information submitted by Independent Business Owners to calculate and process commissions.\n" +
                "\n" +
                "</p>\n" +
                "<h4>Communications.\u00a0We use a customer's name, mailing address, e-mail address and telephone number for the following limited purposes:\n" +
                "</h4>\n" +
                "<ul>\n" +
                "<li>\n" +
                "Sending e-mails for informational and operational purposes, such as account management or system maintenance.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Monitoring and ensuring customer satisfaction, including troubleshooting problems and resolving disputes.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Keeping you informed of new products and promotions at Jallelin Brands and\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "Sending you <b>Jallelin</b> Products newsletters.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>\n" +
                "<b>Promoting Independent Business Owners.\u00a0Jallelin</b> may, from time to time, publish an Independent Business Owner's Personal Information (for example, name, photograph, sales results and achievements) to recognize the Independent Business Owner's achievements and help motivate other Independent Business Owners. These promotions will not contain Personal Information about customers.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "\n" +
                "\n" +
                "<b>Aggregate Data.</b>\u00a0We may anonymize and aggregate data collected through the Service and use it for any purpose. For example, we may aggregate usage and transaction information to provide product recommendations to Website users.\n" +
                "</p>\n" +
                "\n" +
                "<h4>\n" +
                "INFORMATION DISCLOSURES\n" +
                "</h4>\n" +
                "\n" +
                "<p>We may share your information:\n" +
                "</p>\n" +
                "\n" +
                "<ul>\n" +
                "<li>with our third-party vendors and service providers.\n" +
                "</li>\n" +
                "\n" +
                "<li>\n" +
                "to refer you to an Independent Business Owner.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to connect Independent Business Owners with other Independent Business Owners.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to comply with legal obligations.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "to protect and defend our rights and property and\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "with your permission.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "\n" +
                "<p>\n" +
                "\n" +
                "We do not rent, sell, or share Personal Information about you with other people or nonaffiliated companies for their direct marketing purposes, unless we have your permission. We may share anonymous information for marketing and advertising purposes.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "<b>Vendors and Service Providers.</b>\u00a0We want to provide you with excellent service and make your Jallelin experience as seamless as possible. We share information, including nonpublic Personal Information, with third parties that perform services on our behalf so we can provide and improve our services. For example, we may disclose Personal Information for fraud detection and prevention. These third parties must abide by this Privacy Policy and keep nonpublic information confidential and use it only for its intended purpose.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "<b>Transaction Fees.</b>\u00a0For every Cash on Delivery transaction (receiving payment for products from Seller’s customers) a payment Collection charge of 5% will be levied on the transaction amount to the seller.\n" +
                "\n" +
                "</p>\n" +
                "<p>\n" +
                "<b>Connect Independent Business Owners.</b>\u00a0To facilitate communications among our network of Independent Business Owners, we may share Independent Business Owners' contact information with other Independent Business Owners.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "<b>Referrals.</b>\u00a0As part of our service and to make sure customer needs are met, we may refer customers to an Independent Business Owner, such as when customers are not associated with an Independent Business Owner in our systems or when customers request to host a Trunk Show. We may share customer contact information with Independent Business Owners for these purposes.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "<b>Marketing.</b>\u00a0We do not rent, sell, or share Personal Information about you with other people or nonaffiliated companies for their direct marketing purposes, unless we have your permission. We may allow access to other data collected by the Service to enable the delivery of online advertising on the Service, or otherwise facilitate transmittal of information we think may be useful or relevant to you.\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<h4>ORDERS, LOGISTICS AND COMMERCIAL TERMS\n" +
                "</h4>\n" +
                "\n" +
                "<ul>\n" +
                "<li>\n" +
                "<b>Payment Terms:</b>\u00a0Payment will be released in 15 working days after confirmation of product delivery. This is subject to seller not initiating a return request.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "<b>Payment Mode:</b>\u00a0Payment will be made through RTGS / NEFT\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "<b>Tax Liability:\u00a0Jallelin</b> is not responsible for deducting tax on behalf of any party (supplier or seller/reseller). Concerned Party (Supplier / seller/Re-Seller) will take care of their respective Tax Liabilities (such as GST etc.)\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "<b>Orders:\u00a0Jallelin</b> accepts both pre-paid and COD orders. Seller can pay on Jallelin with their preferred choice of payment : Net-banking, credit cards, wallets.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "<b>Fulfillment:</b>\u00a0Supplier is expected to fulfill 100% orders. Non-Fulfillment above 2% of total orders will automatically lead to blacklisting of such suppliers.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "<b>Product Quality:</b>\u00a0Any claim related to Product and Product Quality is the sole responsibility of the supplier.\n" +
                "\n" +
                "</li>\n" +
                "<li>\n" +
                "<b>Logistics:</b>\u00a0It's mandatory to use <b>Jallelin</b> Logistics Partner for Pick-Up, Delivery and Return of <b>Jallelin</b> orders, unless otherwise stated.\n" +
                "\n" +
                "</li>\n" +
                "</ul>\n" +
                "\n" +
                "<h4>\n" +
                "MODIFICATION:\n" +
                "</h4>\n" +
                "<p>\n" +
                "Jallelin may amend any of the terms and conditions contained in this Agreement at any time and solely at our discretion. All notice of changes to the Agreement will be posted for at least 30 calendar days\n" +
                "</p>\n" +
                "</body>\n" +
                "</html>"));
    }
}
