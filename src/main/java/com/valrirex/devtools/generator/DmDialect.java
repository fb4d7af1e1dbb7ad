/*
 * Overrides AbstractDbMetadata hooks to supply the SQL text for listing tables, reading a table's
 * columns and indexes, selecting rows and limiting a query. It also turns result rows into
 * ColumnInfo and IndexDefinition objects. Queries are assembled by joining plain fragments,
 * fragments produced by Base64Utils.decodeBase64, the current schema and the upper-cased table
 * name. The reserved word string and the clause keyword array are produced once, when the class is
 * loaded, and shared by every instance.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class DmDialect extends AbstractDbMetadata{
    private static final Logger log = LoggerFactory.getLogger(DmDialect.class);

    /**
     * Produced once at class load and handed out unchanged by getReservedWordList.
     */
    private static final String reservedWords = Base64Utils.decodeBase64("LEFCT1JULEFCU09MVVRFLEFCU1RSQUNULEFDQ0VTU0VELEFDQ09VTlQsQUNST1NTLEFDVElPTixBREQsQURNSU4sQURWQU5DRUQsQUZURVIsQUdHUkVHQVRFLEFMTCxBTExPV19EQVRFVElNRSxBTExPV19JUCxBTFRFUixBTkFMWVpFLEFORCxBTlksQVBSLEFSQ0hJVkUsQVJDSElWRURJUixBUkNISVZFTE9HLEFSQ0hJVkVTVFlMRSxBUlJBWSxBUlJBWUxFTixBUyxBU0MsQVNDSUksQVNFTlNJVElWRSxBU1NJR04sQVNZTkNIUk9OT1VTLEFULEFUVEFDSCxBVURJVCxBVUcsQVVUSElELEFVVEhPUklaQVRJT04sQVVUTyxBVVRPRVhURU5ELEFVVE9OT01PVVNfVFJBTlNBQ1RJT04sQVZHLEJBQ0tFRCxCQUNLVVAsQkFDS1VQRElSLEJBQ0tVUElORk8sQkFDS1VQU0VULEJBREZJTEUsQkFLRklMRSxCQVNFLEJBVENILEJFRk9SRSxCRUdJTixCRVRXRUVOLEJJR0RBVEVESUZGLEJJR0lOVCxCSU5BUlksQklULEJJVE1BUCxCTE9CLEJMT0NLLEJPT0wsQk9PTEVBTixCT1RILEJSQU5DSCxCUkVBRFRILEJSRUFLLEJTVFJJTkcsQlRSRUUsQlVGRkVSLEJVSUxELEJVTEssQlksQllEQVksQllIT1VSLEJZTUlOVVRFLEJZTU9OVEgsQllNT05USERBWSxCWVNFQ09ORCxCWVRFLEJZV0VFS05PLEJZWUVBUkRBWSxDQUNIRSxDQUxDVUxBVEUsQ0FMTCxDQVNDQURFLENBU0NBREVELENBU0UsQ0FTVCxDQVRBTE9HLENBVENILENIQUlOLENIQVIsQ0hBUkFDVEVSLENIQVJBQ1RFUklTVElDUyxDSEVDSyxDSVBIRVIsQ0xBU1MsQ0xPQixDTE9TRSxDTFVTVEVSLENMVVNURVJCVFIsQ09MTEFURSxDT0xMQVRJT04sQ09MTEVDVCxDT0xVTU4sQ09MVU1OUyxDT01NRU5ULENPTU1JVCxDT01NSVRURUQsQ09NTUlUV09SSyxDT01QSUxFLENPTVBMRVRFLENPTVBSRVNTLENPTVBSRVNTRUQsQ09ORElUSU9OQUwsQ09OTkVDVCxDT05ORUNUX0JZX0lTQ1lDTEUsQ09OTkVDVF9CWV9JU0xFQUYsQ09OTkVDVF9CWV9ST09ULENPTk5FQ1RfSURMRV9USU1FLENPTk5FQ1RfVElNRSxDT05TVCxDT05TVEFOVCxDT05TVFJBSU5ULENPTlNUUkFJTlRTLENPTlNUUlVDVE9SLENPTlRBSU5TLENPTlRFWFQsQ09OVElOVUUsQ09OVkVSVCxDT1BZLENPUlJFU1BPTkRJTkcsQ09SUlVQVCxDT1VOVCxDT1VOVEVSLENQVV9QRVJfQ0FMTCxDUFVfUEVSX1NFU1NJT04sQ1JFQVRFLENST1NTLENSWVBUTyxDVExGSUxFLENVQkUsQ1VNVUxBVElWRSxDVVJSRU5ULENVUlJFTlRfU0NIRU1BLENVUlJFTlRfVVNFUixDVVJTT1IsQ1lDTEUsREFJTFksREFOR0xJTkcsREFUQSxEQVRBQkFTRSxEQVRBRklMRSxEQVRFLERBVEVBREQsREFURURJRkYsREFURVBBUlQsREFURVRJTUUsREFZLERCRklMRSxEREwsRERMX0NMT05FLERFQlVHLERFQyxERUNJTUFMLERFQ0xBUkUsREVDT0RFLERFRkFVTFQsREVGRVJSQUJMRSxERUZFUlJFRCxERUZJTkVSLERFTEVURSxERUxFVElORyxERUxJTUlURUQsREVMVEEsREVNQU5ELERFTlNFX1JBTkssREVQVEgsREVSRUYsREVTQyxERVRBQ0gsREVURVJNSU5JU1RJQyxERVZJQ0UsRElBR05PU1RJQ1MsRElDVElPTkFSWSxESVJFQ1RPUlksRElTQUJMRSxESVNDT05ORUNULERJU0tTUEFDRSxESVNUSU5DVCxESVNUUklCVVRFRCxETyxET01BSU4sRE9VQkxFLERPV04sRFJPUCxEVU1QLEVBQ0gsRURJVElPTkFCTEUsRUxTRSxFTFNFSUYsRUxTSUYsRU1QVFksRU5BQkxFLEVOQ1JZUFQsRU5DUllQVElPTixFTkQsRVFVLEVSUk9SLEVSUk9SUyxFU0NBUEUsRVZFTlRJTkZPLEVWRU5UUyxFWENFUFQsRVhDRVBUSU9OLEVYQ0VQVElPTlMsRVhDRVBUSU9OX0lOSVQsRVhDSEFOR0UsRVhDTFVERSxFWENMVURJTkcsRVhDTFVTSVZFLEVYRUMsRVhFQ1VURSxFWElTVFMsRVhJVCxFWFBMQUlOLEVYVEVORFMsRVhURVJOLEVYVEVSTkFMLEVYVEVSTkFMTFksRVhUUkFDVCxGQUlMRURfTE9HSU5fQVRURU1QUyxGQVNULEZFQixGRVRDSCxGSUVMRFMsRklMRSxGSUxFR1JPVVAsRklMRVNJWkUsRklMTEZBQ1RPUixGSU5BTCxGSU5BTExZLEZJUlNULEZMT0FULEZPTExPV0lORyxGT1IsRk9SQUxMLEZPUkNFLEZPUkVJR04sRk9STUFULEZSRVEsRlJFUVVFTkNFLEZSSSxGUk9NLEZVTEwsRlVMTFksRlVOQ1RJT04sR0VULEdMT0JBTCxHTE9CQUxMWSxHT1RPLEdSQU5ULEdSRUFULEdST1VQLEdST1VQSU5HLEhBU0gsSEFTSFBBUlRNQVAsSEFWSU5HLEhFWFRPUkFXLEhPTEQsSE9VUixIT1VSTFksSFVHRSxJREVOVElGSUVELElERU5USVRZLElERU5USVRZX0lOU0VSVCxJRixJRk5VTEwsSUdOT1JFX1JPV19PTl9EVVBLRVlfSU5ERVgsSU1BR0UsSU1NRURJQVRFLElOLElOQ0xVREUsSU5DTFVESU5HLElOQ1JFQVNFLElOQ1JFTUVOVCxJTkRFWCxJTkRFWEVTLElORElDRVMsSU5JVElBTCxJTklUSUFMSVpFRCxJTklUSUFMTFksSU5MSU5FLElOTkVSLElOTkVSSUQsSU5QVVQsSU5TRU5TSVRJVkUsSU5TRVJULElOU0VSVElORyxJTlNUQU5DRSxJTlNUQU5USUFCTEUsSU5TVEVBRCxJTlQsSU5URUdFUixJTlRFTlQsSU5URVJTRUNULElOVEVSVkFMLElOVE8sSU5WSVNJQkxFLElTLElTT0xBVElPTixKQU4sSkFWQSxKT0IsSk9JTixKU09OLEpVTCxKVU4sS0VFUCxLRVksS0VZUyxMQUJFTCxMQVJHRSxMQVNULExBWCxMRUFESU5HLExFRlQsTEVTUyxMRVZFTCxMRVhFUixMSUtFLExJTUlULExJTkssTElTVCxMTk5WTCxMT0IsTE9DQUwsTE9DQUxMWSxMT0NBTF9PQkpFQ1QsTE9DQVRJT04sTE9DSyxMT0NLRUQsTE9HLExPR0ZJTEUsTE9HR0lORyxMT0dJTixMT0dPRkYsTE9HT04sTE9HT1VULExPTkcsTE9OR1ZBUkJJTkFSWSxMT05HVkFSQ0hBUixMT09QLExTTixNQU5VQUwsTUFQLE1BUFBFRCxNQVIsTUFUQ0gsTUFUQ0hFRCxNQVRFUklBTElaRUQsTUFYLE1BWFBJRUNFU0laRSxNQVhTSVpFLE1BWFZBTFVFLE1BWF9SVU5fRFVSQVRJT04sTUFZLE1FTUJFUixNRU1PUlksTUVNX1NQQUNFLE1FUkdFLE1JQ1JPLE1JTixNSU5FWFRFTlRTLE1JTlVTLE1JTlVURSxNSU5VVEVMWSxNSU5WQUxVRSxNSVJST1IsTU9ELE1PREUsTU9ESUZZLE1PTixNT05FWSxNT05JVE9SSU5HLE1PTlRILE1PTlRITFksTU9VTlQsTU9WRSxNT1ZFTUVOVCxNVUxUSVNFVCxOQVRJT05BTCxOQVRVUkFMLE5DSEFSLE5DSEFSQUNURVIsTkVWRVIsTkVXLE5FWFQsTk8sTk9BUkNISVZFTE9HLE5PQVVESVQsTk9CUkFOQ0gsTk9DQUNIRSxOT0NPUFksTk9DWUNMRSxOT0RFLE5PTE9HR0lORyxOT01BWFZBTFVFLE5PTUlOVkFMVUUsTk9NT05JVE9SSU5HLE5PTkUsTk9ORURJVElPTkFCTEUsTk9PUkRFUixOT1JNQUwsTk9ST1dERVBFTkRFTkNJRVMsTk9TT1JULE5PVCxOT1RfQUxMT1dfREFURVRJTUUsTk9UX0FMTE9XX0lQLE5PVixOT1dBSVQsTlVMTCxOVUxMUyxOVU1CRVIsTlVNRVJJQyxPQkpFQ1QsT0NULE9GLE9GRixPRkZMSU5FLE9GRlNFVCxPTEQsT04sT05DRSxPTkxJTkUsT05MWSxPUEVOLE9QVElNSVpFLE9QVElPTixPUixPUkRFUixPVVQsT1VURVIsT1ZFUixPVkVSTEFQUyxPVkVSTEFZLE9WRVJSSURFLE9WRVJSSURJTkcsUEFDS0FHRSxQQUQsUEFHRSxQQVJBTExFTCxQQVJBTExFTF9FTkFCTEUsUEFSTVMsUEFSVElBTCxQQVJUSVRJT04sUEFSVElUSU9OUyxQQVNTSU5HLFBBU1NXT1JEX0dSQUNFX1RJTUUsUEFTU1dPUkRfTElGRV9USU1FLFBBU1NXT1JEX0xPQ0tfVElNRSxQQVNTV09SRF9QT0xJQ1ksUEFTU1dPUkRfUkVVU0VfTUFYLFBBU1NXT1JEX1JFVVNFX1RJTUUsUEFUSCxQRU5EQU5ULFBFUkNFTlQsUElQRSxQSVBFTElORUQsUElWT1QsUExBQ0lORyxQTFNfSU5URUdFUixQUkFHTUEsUFJFQ0VESU5HLFBSRUNJU0lPTixQUkVTRVJWRSxQUkVUVFksUFJJTUFSWSxQUklOVCxQUklPUixQUklWQVRFLFBSSVZJTEVHRSxQUklWSUxFR0VTLFBST0NFRFVSRSxQUk9GSUxFLFBST1RFQ1RFRCxQVUJMSUMsUFVSR0UsUVVFUllfUkVXUklURV9JTlRFR1JJVFksUkFJU0UsUkFORE9NTFksUkFOR0UsUkFXVE9IRVgsUkVBRCxSRUFET05MWSxSRUFEX1BFUl9DQUxMLFJFQURfUEVSX1NFU1NJT04sUkVBTCxSRUJVSUxELFJFQ09SRCxSRUNPUkRTLFJFRixSRUZFUkVOQ0UsUkVGRVJFTkNFUyxSRUZFUkVOQ0lORyxSRUZSRVNILFJFSkVDVCxSRUxBVEVELFJFTEFUSVZFLFJFTkFNRSxSRVBFQVQsUkVQRUFUQUJMRSxSRVBMQUNFLFJFUExBWSxSRVBMSUNBVEUsUkVTSVpFLFJFU1RPUkUsUkVTVFJJQ1QsUkVTVFJJQ1RfUkVGRVJFTkNFUyxSRVNVTFQsUkVTVUxUX0NBQ0hFLFJFVFVSTixSRVRVUk5JTkcsUkVWRVJTRSxSRVZPS0UsUklHSFQsUk9MRSxST0xMQkFDSyxST0xMRklMRSxST0xMVVAsUk9PVCxST1csUk9XQ09VTlQsUk9XREVQRU5ERU5DSUVTLFJPV0lELFJPV05VTSxST1dTLFJVTEUsU0FMVCxTQU1QTEUsU0FULFNBVkUsU0FWRVBPSU5ULFNCWVRFLFNDSEVNQSxTQ09QRSxTQ1JPTEwsU0VBTEVELFNFQVJDSCxTRUNPTkQsU0VDT05ETFksU0VDVElPTixTRUVELFNFTEVDVCxTRUxGLFNFTlNJVElWRSxTRVAsU0VRVUVOQ0UsU0VSRVJSLFNFUklBTElaQUJMRSxTRVJWRVIsU0VTU0lPTixTRVNTSU9OX1BFUl9VU0VSLFNFVCxTRVRTLFNIQVJFLFNIT1JULFNIVVRET1dOLFNJQkxJTkdTLFNJTVBMRSxTSU5DRSxTSVpFLFNJWkVPRixTS0lQLFNNQUxMSU5ULFNOQVBTSE9ULFNPTUUsU09VTkQsU1BBQ0UsU1BBTixTUEFUSUFMLFNQRUVELFNQRklMRSxTUExJVCxTUUwsU1RBTkRCWSxTVEFSVFVQLFNUQVQsU1RBVEVNRU5ULFNUQVRJQyxTVERERVYsU1RPUCxTVE9SQUdFLFNUT1JFLFNUUklDVCxTVFJJTkcsU1RSVUNULFNUWUxFLFNVQlBBUlRJVElPTixTVUJQQVJUSVRJT05TLFNVQlNUUklORyxTVUJUWVBFLFNVQ0NFU1NGVUwsU1VNLFNVTixTVVNQRU5ELFNXSVRDSCxTWU5DLFNZTkNIUk9OT1VTLFNZTk9OWU0sU1lTVEVNLFNZU19DT05ORUNUX0JZX1BBVEgsVEFCTEUsVEFCTEVTUEFDRSxUQVNLLFRFTVBMQVRFLFRFTVBPUkFSWSxURVhULFRIQU4sVEhFTixUSFJFQUQsVEhST1VHSCxUSFJPVyxUSFUsVElFUyxUSU1FLFRJTUVSLFRJTUVTLFRJTUVTVEFNUCxUSU1FU1RBTVBBREQsVElNRVNUQU1QRElGRixUSU1FX1pPTkUsVElOWUlOVCxUTyxUT1AsVFJBQ0UsVFJBSUxJTkcsVFJBTlNBQ1RJT04sVFJBTlNBQ1RJT05BTCxUUklHR0VSLFRSSUdHRVJTLFRSSU0sVFJVTkNBVEUsVFJVTkNTSVpFLFRSWElELFRSWSxUVUUsVFlQRSxUWVBFREVGLFRZUEVPRixVSU5ULFVMT05HLFVOQk9VTkRFRCxVTkNPTU1JVFRFRCxVTkNPTkRJVElPTkFMLFVOREVSLFVOSU9OLFVOSVFVRSxVTkxJTUlURUQsVU5MT0NLLFVOUElWT1QsVU5USUwsVU5VU0FCTEUsVVAsVVBEQVRFLFVQREFUSU5HLFVTQUdFLFVTRVIsVVNFX0hBU0gsVVNFX01FUkdFLFVTRV9OTCxVU0VfTkxfV0lUSF9JTkRFWCxVU0hPUlQsVVNJTkcsVkFMVUUsVkFMVUVTLFZBUkJJTkFSWSxWQVJDSEFSLFZBUkNIQVIyLFZBUklBTkNFLFZBUlJBWSxWQVJZSU5HLFZFUklGWSxWRVJTSU9OUyxWRVJTSU9OU19FTkRUSU1FLFZFUlNJT05TX0VORFRSWElELFZFUlNJT05TX09QRVJBVElPTixWRVJTSU9OU19TVEFSVFRJTUUsVkVSU0lPTlNfU1RBUlRUUlhJRCxWRVJUSUNBTCxWSUVXLFZJUlRVQUwsVklTSUJMRSxWT0lELFZTSVpFLFdBSVQsV0VELFdFRUssV0VFS0xZLFdIRU4sV0hFTkVWRVIsV0hFUkUsV0hJTEUsV0lUSCxXSVRISU4sV0lUSE9VVCxXT1JLLFdSQVBQRUQsV1JBUFBFUixXUklURSxYTUwsWE1MQUdHLFhNTFBBUlNFLFhNTFRBQkxFLFlFQVIsWUVBUkxZLFpPTkUs");

    @Override
    @Deprecated
    public boolean supportsSchemaQuery() {
        // Reports schema query support unconditionally; the table and column queries below both
        // insert getCurrentSchema() into their text.
        return true;
    }

    @Override
    @Deprecated
    protected String buildTableSql(String tableName) {
        // With a non-empty name, the upper-cased name is spliced between fragments, making the
        // query longer. With a null or empty name, the variant without it is returned. Both
        // variants insert getCurrentSchema() once.
        if(V.notEmpty(tableName)) {
            // Names and comments come from dba_objects left-joined to SYSTABLECOMMENTS on the
            // object name and are exposed under the aliases name and comment. DISTINCT keeps one
            // row per name and comment pair.
            return "SELECT DISTINCT a.object_name as \"name\",b.comment$ as \"comment\" FROM dba_objects a LEFT JOIN  SYSTABLECOMMENTS b on b.tvname = a.object_name " +
            Base64Utils.decodeBase64("V0hFUkUgYS5vYmplY3RfdHlwZSA9ICdUQUJMRScgYW5kIGEub3duZXI9Jw==") + getCurrentSchema() +
            Base64Utils.decodeBase64("JyBBTkQgYS5vYmplY3RfbmFtZT0n") + tableName.toUpperCase() +
            Base64Utils.decodeBase64("JyBBTkQgYS5vYmplY3RfbmFtZSBub3QgbGlrZSAnU1JFRl9DT04lJyBBTkQgYS5vYmplY3RfbmFtZSBub3QgbGlrZSAnR0VOXyUn");
        }
        return "SELECT DISTINCT a.object_name as \"name\",b.comment$ as \"comment\" FROM dba_objects a LEFT JOIN  SYSTABLECOMMENTS b on b.tvname = a.object_name " +
        Base64Utils.decodeBase64("V0hFUkUgYS5vYmplY3RfdHlwZSA9ICdUQUJMRScgYW5kIGEub3duZXI9Jw==") + getCurrentSchema() +
        Base64Utils.decodeBase64("JyBBTkQgYS5vYmplY3RfbmFtZSBub3QgbGlrZSAnU1JFRl9DT04lJyBBTkQgYS5vYmplY3RfbmFtZSBub3QgbGlrZSAnR0VOXyUn");
    }

    @Override
    @Deprecated
    protected String buildColumnsSql(String tableName){
        // Returns null instead of SQL for a null or empty name, so the caller receives no query
        // text to run.
        if(V.isEmpty(tableName)){
            return null;
        }
        // Upper-cased once and reused at all three places the name is spliced in, alongside two
        // inserts of getCurrentSchema().
        tableName = tableName.toUpperCase();

        // Yields one row per column under the aliases Field, Type, Comment, Null, Default, Length,
        // ScaleLength, Key and Extra. Key is 'PRI' and Extra is 'AUTO' when the joined
        // b.column_name or d.col differs from the string 'NULL'; otherwise each is an empty
        // string.
        return "SELECT a.column_name AS \"Field\", a.data_type AS \"Type\", c.comment$ AS \"Comment\", a.nullable AS \"Null\", a.data_default AS \"Default\", "+
            "a.data_length AS \"Length\", a.data_scale AS \"ScaleLength\", (CASE WHEN b.column_name != 'NULL' THEN 'PRI' ELSE '' END) AS \"Key\", " +
            "(CASE WHEN d.col != 'NULL' THEN 'AUTO' ELSE '' END) AS \"Extra\" " +
            Base64Utils.decodeBase64("RlJPTSBhbGxfdGFiX2NvbHVtbnMgYSA=") +
            Base64Utils.decodeBase64("TEVGVCBKT0lOIChTRUxFQ1QgVE9QIDEgKiBGUk9NIHVzZXJfaW5kX2NvbHVtbnMgV0hFUkUgdGFibGVfbmFtZSA9ICc=")  +
            tableName +
            Base64Utils.decodeBase64("JykgYiBPTiBiLmNvbHVtbl9uYW1lID0gYS5jb2x1bW5fbmFtZSA=") +
            Base64Utils.decodeBase64("TEVGVCBKT0lOIFNZU0NPTFVNTkNPTU1FTlRTIGMgT04gYy5zY2huYW1lPWEub3duZXIgQU5EIGMudHZuYW1lID0gYS50YWJsZV9uYW1lIEFORCBjLmNvbG5hbWUgPSBhLmNvbHVtbl9uYW1lIA==") +
            Base64Utils.decodeBase64("TEVGVCBKT0lOIChTRUxFQ1QgRElTVElOQ1QgZDEubmFtZSBjb2wgRlJPTSBTWVNDT0xVTU5TIGQxLGFsbF90YWJsZXMgZDIsc3lzb2JqZWN0cyBkMyBXSEVSRSBkMS5JTkZPMiAmIDB4MDEgPSAweDAxIA==") +
            Base64Utils.decodeBase64("QU5EIGQxLmlkPWQzLmlkIEFORCBkMy5uYW1lPWQyLnRhYmxlX25hbWUgQU5EIGQyLm93bmVyPSc=") +
            getCurrentSchema() +
            Base64Utils.decodeBase64("JyBhbmQgZDIuVGFibGVfTmFtZT0n") +
            tableName +
            Base64Utils.decodeBase64("JykgZCBPTiBhLmNvbHVtbl9uYW1lPWQuY29sIA==") +
            Base64Utils.decodeBase64("V0hFUkUgYS5vd25lcj0n") + getCurrentSchema() +
            Base64Utils.decodeBase64("JyBhbmQgYS5UYWJsZV9OYW1lPSc=") + tableName +
            Base64Utils.decodeBase64("JyBPUkRFUiBCWSBhLmNvbHVtbl9pZA==");
    }

    @Override
    @Deprecated
    public ColumnInfo toColumnInfo(String tableName, Map<String, Object> columnMap){
        // Each value is looked up under a key produced at call time and cast to String, so a value
        // of another type fails with ClassCastException.
        String colName = (String)columnMap.get(Base64Utils.decodeBase64("RmllbGQ="));
        String colType = (String)columnMap.get(Base64Utils.decodeBase64("VHlwZQ=="));
        String nullable = (String)columnMap.get(Base64Utils.decodeBase64("TnVsbA=="));
        String key = (String)columnMap.get(Base64Utils.decodeBase64("S2V5"));
        // get column length and set default
        Integer colLength = Integer.valueOf(S.valueOf(columnMap.get(Base64Utils.decodeBase64("TGVuZ3Ro"))));
        colLength = colLength==null? 0 : colLength;
        // Scale is cast to BigDecimal and truncated by intValue(). A missing scale gives 0, and a
        // scale of 2 gives decimal 2 unless a date or time branch below resets it.
        BigDecimal scale = (BigDecimal) columnMap.get(Base64Utils.decodeBase64("U2NhbGVMZW5ndGg="));
        Integer decimal = scale == null? 0 : scale.intValue();

        String defaultValue = (String)columnMap.get(Base64Utils.decodeBase64("RGVmYXVsdA=="));
        String comment = (String)columnMap.get(Base64Utils.decodeBase64("Q29tbWVudA=="));
        // 是否自增
        String extra = (String)columnMap.get(Base64Utils.decodeBase64("RXh0cmE="));
        // 构建ColumnInfo
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setTableName(tableName);
        columnInfo.setColName(colName);
        columnInfo.setColType(colType);
        // Not-null is set only when the nullable value equals N ignoring case; any other value,
        // including null, leaves the column nullable.
        columnInfo.setNotnull("N".equalsIgnoreCase(nullable));
        columnInfo.setFieldLabel(comment);
        columnInfo.setColLength(colLength);
        // The key type is set to primary only when the key value matches the produced marker
        // ignoring case; otherwise it is left unset.
        if(Base64Utils.decodeBase64("UFJJ").equalsIgnoreCase(key)){
            columnInfo.setKeyType( KeyType.PRIMARY.name() );
        }
        // 自增 or 默认值
        if(Base64Utils.decodeBase64("QVVUTw==").equalsIgnoreCase(extra)){
            columnInfo.setAutoIncrement(true);
        }
        else{
            columnInfo.setDefaultValue(defaultValue);
        }
        // 其他配置
        Map<String, Object> extensionMap = new HashMap<>();
        // Type branches are tried in order and at most one applies. The first adds a one-entry
        // list under a produced key; the other two set a formatter pattern and force decimal to 0.
        if (Base64Utils.decodeBase64("Q0hBUg==").equalsIgnoreCase(colType) || Base64Utils.decodeBase64("TkNIQVI=").equalsIgnoreCase(colType)) {
            List<String> configList = new ArrayList<>();
            configList.add(Base64Utils.decodeBase64("Zml4ZWQ="));
            extensionMap.put(Base64Utils.decodeBase64("Y29uZmlnTGlzdA=="), configList);
        }
        else if(S.startsWithIgnoreCase(colType, Base64Utils.decodeBase64("VElNRVNUQU1Q")) || Base64Utils.decodeBase64("REFURVRJTUU=").equalsIgnoreCase(colType)){
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd HH:mm");
            decimal = 0;
        }
        else if(Base64Utils.decodeBase64("REFURQ==").equalsIgnoreCase(colType)){
            extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd");
            decimal = 0;
        }
        // Set only after the type branches, so their reset of decimal to 0 for date and time types
        // is what gets stored.
        columnInfo.setDecimal(decimal);
        columnInfo.setExtensionMap(extensionMap);
        return columnInfo;
    }

    /**
     * Checked in array order; the first keyword found wins, whatever its position in the query.
     */
    private static final String[] sqlClauses = new String[]{Base64Utils.decodeBase64("IEdST1VQIEJZIA=="), Base64Utils.decodeBase64("IEhBVklORyA="), Base64Utils.decodeBase64("IE9SREVSIEJZIA==")};
    @Override
    @Deprecated
    public String buildLimitSql(String sql, int limit) {
        String suffix = "";
        for(String keyword : sqlClauses) {
            // 截取尾部子句，LIMIT 拼接在其之前
            if(S.containsIgnoreCase(sql, keyword)){
                // Cuts at the first occurrence. For a 40-character query whose matched keyword
                // starts at index 25, characters 0 to 24 stay in sql and 25 to 39 become suffix.
                int index = sql.toUpperCase().indexOf(keyword);
                suffix = S.substring(sql, index);
                sql = S.substring(sql, 0, index);
                break;
            }
        }
        // Appends the produced keyword and the limit, then restores the cut clause. With no
        // keyword found, suffix stays empty and the limit simply goes at the end. Any int,
        // including zero or a negative value, is written as is.
        sql = sql +Base64Utils.decodeBase64("IExJTUlUIA==") + limit;
        return sql + suffix;
    }

    @Override
    @Deprecated
    protected List<IndexDefinition> toIndexInfos(String tableName, List<Map<String, Object>> rows) {
        // Rows must arrive grouped by index, with the row whose position value is 1 first. A new
        // IndexDefinition starts only at such a row, and every following row adds its column to
        // the latest one.
        List<IndexDefinition> indexes = new ArrayList<>();
        IndexDefinition current = null;
        for(Map<String, Object> row : rows){
            // Position is compared as text after S.valueOf, so only a value that renders as
            // exactly 1 starts a new index.
            String type = S.valueOf(row.get(Base64Utils.decodeBase64("Q09MVU1OX1BPU0lUSU9O")));
            if("1".equals(type)){
                String indexName = (String)row.get(Base64Utils.decodeBase64("SU5ERVhfTkFNRQ=="));
                current = new IndexDefinition(tableName, indexName);
                // Uniqueness comes from comparing the row's uniqueness value, as text, with a
                // produced marker ignoring case; any other value means non-unique.
                boolean unique = Base64Utils.decodeBase64("VU5JUVVF").equalsIgnoreCase(S.valueOf(row.get(Base64Utils.decodeBase64("VU5JUVVFTkVTUw=="))));
                current.setUnique(unique);
                indexes.add(current);
            }
            String columnName = S.valueOf(row.get(Base64Utils.decodeBase64("Q09MVU1OX05BTUE=")));
            // Rows before the first position-1 row have no current index and are dropped. For
            // example, rows (a,1), (a,2), (b,1) give two definitions: a with two columns and b
            // with one.
            if(current != null){
                current.addColumn(columnName);
            }
        }
        return indexes;
    }

    @Override
    @Deprecated
    public String buildIndexSql(String tableName) {
        // The upper-cased table name is spliced between produced fragments and no schema is
        // inserted. A null name throws NullPointerException at toUpperCase(), as in
        // qualifyTableName and buildSelectSql.
        return Base64Utils.decodeBase64("U0VMRUNUIGMuSU5ERVhfTkFNRSwgYy5DT0xVTU5fTkFNRSwgYy5DT0xVTU5fUE9TSVRJT04sIGkuVU5JUVVFTkVTUyA=")+
                Base64Utils.decodeBase64("RlJPTSB1c2VyX2luZF9jb2x1bW5zIGMgTEVGVCBKT0lOIHVzZXJfaW5kZXhlcyBpIE9OIGMuVEFCTEVfTkFNRSA9IGkuVEFCTEVfTkFNRSBBTkQgYy5JTkRFWF9OQU1FID0gaS5JTkRFWF9OQU1FIA==") +
                Base64Utils.decodeBase64("V0hFUkUgYy50YWJsZV9uYW1lPSc=") + tableName.toUpperCase() + Base64Utils.decodeBase64("JyBPUkRFUiBCWSBjLklOREVYX05BTUUsIGMuQ09MVU1OX1BPU0lUSU9O");
    }

    @Override
    @Deprecated
    public String qualifyTableName(String tableName) {
        // Wraps the upper-cased name in double quotes, so user becomes "USER" with the quotes
        // included.
        return "\"" + tableName.toUpperCase() + "\"";
    }

    @Override
    @Deprecated
    protected String buildSelectSql(String tableName) {
        // Appends the upper-cased name without quotes, so this query does not go through
        // qualifyTableName.
        return Base64Utils.decodeBase64("U0VMRUNUICogRlJPTSA=") + tableName.toUpperCase();
    }

    @Override
    @Deprecated
    protected String getReservedWordList(){
        // Returns the shared string produced at class load; the same instance serves every call.
        return reservedWords;
    }
}
