/*
 * Builds PostgreSQL catalog queries for tables, columns and indexes, and turns their result rows
 * into ColumnInfo and IndexDefinition objects. Most SQL fragments, row keys and compared constants
 * are stored Base64-encoded and decoded with Base64Utils on each call. The query text is made by
 * joining strings, not by binding parameters. Table names pass through escapeLiteral before being
 * placed inside single-quoted literals, while the schema from getCurrentSchema is inserted as
 * returned. The only shared state is the two static constants, so instances hold no per-call data.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.IdType;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PostgreSQL的方言定义
 */
@Deprecated
public class PostgresDialect extends AbstractDbMetadata {
    private static final Logger log = LoggerFactory.getLogger(PostgresDialect.class);

    // 所有schema信息的查询
    private static final String schemaListSql = "SELECT nspname FROM pg_namespace WHERE nspname not like 'pg\\_%' AND nspname !='information_schema'";
    /**
     * Decoded once when the class loads and returned as-is by getReservedWordList, so each later
     * call gets this same String without decoding it again.
     */
    private static final String reservedWords = Base64Utils.decodeBase64("LGEsYWJvcnQsYWJzLGFic29sdXRlLGFjY2VzcyxhY3Rpb24sYWRhLGFkZCxhZG1pbixhZnRlcixhZ2dyZWdhdGUsYWxpYXMsYWxsLGFsbG9jYXRlLGFsc28sYWx0ZXIsYWx3YXlzLGFuYWx5c2UsYW5hbHl6ZSxhbmQsYW55LGFyZSxhcnJheSxhcyxhc2MsYXNlbnNpdGl2ZSxhc3NlcnRpb24sYXNzaWdubWVudCxhc3ltbWV0cmljLGF0LGF0b21pYyxhdHRyaWJ1dGUsYXR0cmlidXRlcyxhdXRob3JpemF0aW9uLGF2ZyxiYWNrd2FyZCxiZWZvcmUsYmVnaW4sYmVybm91bGxpLGJldHdlZW4sYmlnaW50LGJpbmFyeSxiaXQsYml0dmFyLGJpdF9sZW5ndGgsYmxvYixib29sZWFuLGJvdGgsYnJlYWssYnJlYWR0aCxieSxjLGNhY2hlLGNhbGwsY2FsbGVkLGNhcmRpbmFsaXR5LGNhc2NhZGUsY2FzY2FkZWQsY2FzZSxjYXN0LGNhdGFsb2csY2F0YWxvZ19uYW1lLGNlaWwsY2VpbGluZyxjaGFpbixjaGFyLGNoYXJhY3RlcixjaGFyYWN0ZXJpc3RpY3MsY2hhcmFjdGVycyxjaGFyYWN0ZXJfbGVuZ3RoLGNoYXJhY3Rlcl9zZXRfY2F0YWxvZyxjaGFyYWN0ZXJfc2V0X25hbWUsY2hhcmFjdGVyX3NldF9zY2hlbWEsY2hhcl9sZW5ndGgsY2hlY2ssY2hlY2tlZCxjaGVja3BvaW50LGNsYXNzLGNsYXNzX29yaWdpbixjbG9iLGNsb3NlLGNsdXN0ZXIsY29hbGVzY2UsY29ib2wsY29sbGF0ZSxjb2xsYXRpb24sY29sbGF0aW9uX2NhdGFsb2csY29sbGF0aW9uX25hbWUsY29sbGF0aW9uX3NjaGVtYSxjb2xsZWN0LGNvbHVtbixjb2x1bW5fbmFtZSxjb21tYW5kX2Z1bmN0aW9uLGNvbW1hbmRfZnVuY3Rpb25fY29kZSxjb21tZW50LGNvbW1pdCxjb21taXR0ZWQsY29tcGxldGlvbixjb25kaXRpb24sY29uZGl0aW9uX251bWJlcixjb25uZWN0LGNvbm5lY3Rpb24sY29ubmVjdGlvbl9uYW1lLGNvbnN0cmFpbnQsY29uc3RyYWludHMsY29uc3RyYWludF9jYXRhbG9nLGNvbnN0cmFpbnRfbmFtZSxjb25zdHJhaW50X3NjaGVtYSxjb25zdHJ1Y3Rvcixjb250YWlucyxjb250aW51ZSxjb252ZXJzaW9uLGNvbnZlcnQsY29weSxjb3JyLGNvcnJlc3BvbmRpbmcsY291bnQsY292YXJfcG9wLGNvdmFyX3NhbXAsY3JlYXRlLGNyZWF0ZWRiLGNyZWF0ZXJvbGUsY3JlYXRldXNlcixjcm9zcyxjc3YsY3ViZSxjdW1lX2Rpc3QsY3VycmVudCxjdXJyZW50X2RhdGUsY3VycmVudF9kZWZhdWx0X3RyYW5zZm9ybV9ncm91cCxjdXJyZW50X3BhdGgsY3VycmVudF9yb2xlLGN1cnJlbnRfdGltZSxjdXJyZW50X3RpbWVzdGFtcCxjdXJyZW50X3RyYW5zZm9ybV9ncm91cF9mb3JfdHlwZSxjdXJyZW50X3VzZXIsY3Vyc29yLGN1cnNvcl9uYW1lLGN5Y2xlLGRhdGEsZGF0YWJhc2UsZGF0ZSxkYXRldGltZV9pbnRlcnZhbF9jb2RlLGRhdGV0aW1lX2ludGVydmFsX3ByZWNpc2lvbixkYXksZGVhbGxvY2F0ZSxkZWMsZGVjaW1hbCxkZWNsYXJlLGRlZmF1bHQsZGVmYXVsdHMsZGVmZXJyYWJsZSxkZWZlcnJlZCxkZWZpbmVkLGRlZmluZXIsZGVncmVlLGRlbGV0ZSxkZWxpbWl0ZXIsZGVsaW1pdGVycyxkZW5zZV9yYW5rLGRlcHRoLGRlcmVmLGRlcml2ZWQsZGVzYyxkZXNjcmliZSxkZXNjcmlwdG9yLGRlc3Ryb3ksZGVzdHJ1Y3RvcixkZXRlcm1pbmlzdGljLGRpYWdub3N0aWNzLGRpY3Rpb25hcnksZGlzYWJsZSxkaXNjb25uZWN0LGRpc3BhdGNoLGRpc3RpbmN0LGRvLGRvbWFpbixkb3VibGUsZHJvcCxkeW5hbWljLGR5bmFtaWNfZnVuY3Rpb24sZHluYW1pY19mdW5jdGlvbl9jb2RlLGVhY2gsZWxlbWVudCxlbHNlLGVuYWJsZSxlbmNvZGluZyxlbmNyeXB0ZWQsZW5kLGVuZC1leGVjLGVxdWFscyxlc2NhcGUsZXZlcnksZXhjZXB0LGV4Y2VwdGlvbixleGNsdWRlLGV4Y2x1ZGluZyxleGNsdXNpdmUsZXhlYyxleGVjdXRlLGV4aXN0aW5nLGV4aXN0cyxleHAsZXhwbGFpbixleHRlcm5hbCxleHRyYWN0LGZhbHNlLGZldGNoLGZpbHRlcixmaW5hbCxmaXJzdCxmbG9hdCxmbG9vcixmb2xsb3dpbmcsZm9yLGZvcmNlLGZvcmVpZ24sZm9ydHJhbixmb3J3YXJkLGZvdW5kLGZyZWUsZnJlZXplLGZyb20sZnVsbCxmdW5jdGlvbixmdXNpb24sZyxnZW5lcmFsLGdlbmVyYXRlZCxnZXQsZ2xvYmFsLGdvLGdvdG8sZ3JhbnQsZ3JhbnRlZCxncmVhdGVzdCxncm91cCxncm91cGluZyxoYW5kbGVyLGhhdmluZyxoZWFkZXIsaGllcmFyY2h5LGhvbGQsaG9zdCxob3VyLGlkZW50aXR5LGlnbm9yZSxpbGlrZSxpbW1lZGlhdGUsaW1tdXRhYmxlLGltcGxlbWVudGF0aW9uLGltcGxpY2l0LGluLGluY2x1ZGluZyxpbmNyZW1lbnQsaW5kZXgsaW5kaWNhdG9yLGluZml4LGluaGVyaXQsaW5oZXJpdHMsaW5pdGlhbGl6ZSxpbml0aWFsbHksaW5uZXIsaW5vdXQsaW5wdXQsaW5zZW5zaXRpdmUsaW5zZXJ0LGluc3RhbmNlLGluc3RhbnRpYWJsZSxpbnN0ZWFkLGludCxpbnRlZ2VyLGludGVyc2VjdCxpbnRlcnNlY3Rpb24saW50ZXJ2YWwsaW50byxpbnZva2VyLGlzLGlzbnVsbCxpc29sYXRpb24saXRlcmF0ZSxqb2luLGssa2V5LGtleV9tZW1iZXIsa2V5X3R5cGUsbGFuY29tcGlsZXIsbGFuZ3VhZ2UsbGFyZ2UsbGFzdCxsYXRlcmFsLGxlYWRpbmcsbGVhc3QsbGVmdCxsZW5ndGgsbGVzcyxsZXZlbCxsaWtlLGxpbWl0LGxpc3Rlbixsbixsb2FkLGxvY2FsLGxvY2FsdGltZSxsb2NhbHRpbWVzdGFtcCxsb2NhdGlvbixsb2NhdG9yLGxvY2ssbG9naW4sbG93ZXIsbSxtYXAsbWF0Y2gsbWF0Y2hlZCxtYXgsbWF4dmFsdWUsbWVtYmVyLG1lcmdlLG1lc3NhZ2VfbGVuZ3RoLG1lc3NhZ2Vfb2N0ZXRfbGVuZ3RoLG1lc3NhZ2VfdGV4dCxtZXRob2QsbWluLG1pbnV0ZSxtaW52YWx1ZSxtb2QsbW9kZSxtb2RpZmllcyxtb2RpZnksbW9kdWxlLG1vbnRoLG1vcmUsbW92ZSxtdWx0aXNldCxtdW1wcyxuYW1lcyxuYXRpb25hbCxuYXR1cmFsLG5jaGFyLG5jbG9iLG5lc3RpbmcsbmV3LG5leHQsbm8sbm9jcmVhdGVkYixub2NyZWF0ZXJvbGUsbm9jcmVhdGV1c2VyLG5vaW5oZXJpdCxub2xvZ2luLG5vbmUsbm9ybWFsaXplLG5vcm1hbGl6ZWQsbm9zdXBlcnVzZXIsbm90LG5vdGhpbmcsbm90aWZ5LG5vdG51bGwsbm93YWl0LG51bGwsbnVsbGFibGUsbnVsbGlmLG51bGxzLG51bWJlcixudW1lcmljLG9iamVjdCxvY3RldHMsb2N0ZXRfbGVuZ3RoLG9mLG9mZixvZmZzZXQsb2lkcyxvbGQsb24sb25seSxvcGVuLG9wZXJhdGlvbixvcGVyYXRvcixvcHRpb24sb3B0aW9ucyxvcixvcmRlcixvcmRlcmluZyxvcmRpbmFsaXR5LG90aGVycyxvdXQsb3V0ZXIsb3V0cHV0LG92ZXIsb3ZlcmxhcHMsb3ZlcmxheSxvdmVycmlkaW5nLG93bmVyLHBhZCxwYXJhbWV0ZXIscGFyYW1ldGVycyxwYXJhbWV0ZXJfbW9kZSxwYXJhbWV0ZXJfbmFtZSxwYXJhbWV0ZXJfb3JkaW5hbF9wb3NpdGlvbixwYXJhbWV0ZXJfc3BlY2lmaWNfY2F0YWxvZyxwYXJhbWV0ZXJfc3BlY2lmaWNfbmFtZSxwYXJhbWV0ZXJfc3BlY2lmaWNfc2NoZW1hLHBhcnRpYWwscGFydGl0aW9uLHBhc2NhbCxwYXNzd29yZCxwYXRoLHBlcmNlbnRpbGVfY29udCxwZXJjZW50aWxlX2Rpc2MscGVyY2VudF9yYW5rLHBsYWNpbmcscGxpLHBvc2l0aW9uLHBvc3RmaXgscG93ZXIscHJlY2VkaW5nLHByZWNpc2lvbixwcmVmaXgscHJlb3JkZXIscHJlcGFyZSxwcmVwYXJlZCxwcmVzZXJ2ZSxwcmltYXJ5LHByaW9yLHByaXZpbGVnZXMscHJvY2VkdXJhbCxwcm9jZWR1cmUscHVibGljLHF1b3RlLHJhbmdlLHJhbmsscmVhZCxyZWFkcyxyZWFsLHJlY2hlY2sscmVjdXJzaXZlLHJlZixyZWZlcmVuY2VzLHJlZmVyZW5jaW5nLHJlZ3JfYXZneCxyZWdyX2F2Z3kscmVncl9jb3VudCxyZWdyX2ludGVyY2VwdCxyZWdyX3IyLHJlZ3Jfc2xvcGUscmVncl9zeHgscmVncl9zeHkscmVncl9zeXkscmVpbmRleCxyZWxhdGl2ZSxyZWxlYXNlLHJlbmFtZSxyZXBlYXRhYmxlLHJlcGxhY2UscmVzZXQscmVzdGFydCxyZXN0cmljdCxyZXN1bHQscmV0dXJuLHJldHVybmVkX2NhcmRpbmFsaXR5LHJldHVybmVkX2xlbmd0aCxyZXR1cm5lZF9vY3RldF9sZW5ndGgscmV0dXJuZWRfc3Fsc3RhdGUscmV0dXJucyxyZXZva2UscmlnaHQscm9sZSxyb2xsYmFjayxyb2xsdXAscm91dGluZSxyb3V0aW5lX2NhdGFsb2cscm91dGluZV9uYW1lLHJvdXRpbmVfc2NoZW1hLHJvdyxyb3dzLHJvd19jb3VudCxyb3dfbnVtYmVyLHJ1bGUsc2F2ZXBvaW50LHNjYWxlLHNjaGVtYSxzY2hlbWFfbmFtZSxzY29wZSxzY29wZV9jYXRhbG9nLHNjb3BlX25hbWUsc2NvcGVfc2NoZW1hLHNjcm9sbCxzZWFyY2gsc2Vjb25kLHNlY3Rpb24sc2VjdXJpdHksc2VsZWN0LHNlbGYsc2Vuc2l0aXZlLHNlcXVlbmNlLHNlcmlhbGl6YWJsZSxzZXJ2ZXJfbmFtZSxzZXNzaW9uLHNlc3Npb25fdXNlcixzZXQsc2V0b2Ysc2V0cyxzaGFyZSxzaG93LHNpbWlsYXIsc2ltcGxlLHNpemUsc21hbGxpbnQsc29tZSxzb3VyY2Usc3BhY2Usc3BlY2lmaWMsc3BlY2lmaWN0eXBlLHNwZWNpZmljX25hbWUsc3FsLHNxbGNvZGUsc3FsZXJyb3Isc3FsZXhjZXB0aW9uLHNxbHN0YXRlLHNxbHdhcm5pbmcsc3FydCxzdGFibGUsc3RhcnQsc3RhdGUsc3RhdGVtZW50LHN0YXRpYyxzdGF0aXN0aWNzLHN0ZGRldl9wb3Asc3RkZGV2X3NhbXAsc3RkaW4sc3Rkb3V0LHN0b3JhZ2Usc3RyaWN0LHN0cnVjdHVyZSxzdHlsZSxzdWJjbGFzc19vcmlnaW4sc3VibGlzdCxzdWJtdWx0aXNldCxzdWJzdHJpbmcsc3VtLHN1cGVydXNlcixzeW1tZXRyaWMsc3lzaWQsc3lzdGVtLHN5c3RlbV91c2VyLHRhYmxlLHRhYmxlc2FtcGxlLHRhYmxlc3BhY2UsdGFibGVfbmFtZSx0ZW1wLHRlbXBsYXRlLHRlbXBvcmFyeSx0ZXJtaW5hdGUsdGhhbix0aGVuLHRpZXMsdGltZSx0aW1lc3RhbXAsdGltZXpvbmVfaG91cix0aW1lem9uZV9taW51dGUsdG8sdG9hc3QsdG9wX2xldmVsX2NvdW50LHRyYWlsaW5nLHRyYW5zYWN0aW9uLHRyYW5zYWN0aW9uc19jb21taXR0ZWQsdHJhbnNhY3Rpb25zX3JvbGxlZF9iYWNrLHRyYW5zYWN0aW9uX2FjdGl2ZSx0cmFuc2Zvcm0sdHJhbnNmb3Jtcyx0cmFuc2xhdGUsdHJhbnNsYXRpb24sdHJlYXQsdHJpZ2dlcix0cmlnZ2VyX2NhdGFsb2csdHJpZ2dlcl9uYW1lLHRyaWdnZXJfc2NoZW1hLHRyaW0sdHJ1ZSx0cnVuY2F0ZSx0cnVzdGVkLHVlc2NhcGUsdW5ib3VuZGVkLHVuY29tbWl0dGVkLHVuZGVyLHVuZW5jcnlwdGVkLHVuaW9uLHVuaXF1ZSx1bmtub3duLHVubGlzdGVuLHVubmFtZWQsdW5uZXN0LHVudGlsLHVwZGF0ZSx1cHBlcix1c2FnZSx1c2VyLHVzZXJfZGVmaW5lZF90eXBlX2NhdGFsb2csdXNlcl9kZWZpbmVkX3R5cGVfY29kZSx1c2VyX2RlZmluZWRfdHlwZV9uYW1lLHVzZXJfZGVmaW5lZF90eXBlX3NjaGVtYSx1c2luZyx2YWN1dW0sdmFsaWQsdmFsaWRhdG9yLHZhbHVlLHZhbHVlcyx2YXJjaGFyLHZhcmlhYmxlLHZhcnlpbmcsdmFyX3BvcCx2YXJfc2FtcCx2ZXJib3NlLHZpZXcsdm9sYXRpbGUsd2hlbix3aGVuZXZlcix3aGVyZSx3aWR0aF9idWNrZXQsd2luZG93LHdpdGgsd2l0aGluLHdpdGhvdXQsd29yayx3cml0ZSx5ZWFyLHpvbmUs");

    /**
     * 获取表信息的SQL
     */
    @Override
    @Deprecated
    protected String buildTableSql(String tableName) {
        // A non-empty name selects the single-table query; the name is escaped and closed with a
        // trailing quote to finish the literal the decoded prefix opens. A null or empty name
        // falls through to the all-tables query, which is scoped by getCurrentSchema.
        if(V.notEmpty(tableName)){
            // 加载单表
            return Base64Utils.decodeBase64("U0VMRUNUIERJU1RJTkNUIHJlbG5hbWUgYXMgbmFtZSwgY2FzdChvYmpfZGVzY3JpcHRpb24ob2lkLCdwZ19jbGFzcycpIGFzIHZhcmNoYXIpIGFzIGNvbW1lbnQgRlJPTSBwZ19jbGFzcyBXSEVSRSByZWxraW5kIElOICgncicsJ3AnKSBBTkQgcmVsbmFtZXNwYWNlID0gY3VycmVudF9zY2hlbWEoKTo6cmVnbmFtZXNwYWNlIEFORCByZWxuYW1lPSc=") + escapeLiteral(tableName) + "'";
        }
        // 加载全部表
        return Base64Utils.decodeBase64("U0VMRUNUIERJU1RJTkNUIHRhYi50YWJsZW5hbWUgQVMgbmFtZSwgY2FzdChvYmpfZGVzY3JpcHRpb24oY2wub2lkLCdwZ19jbGFzcycpIGFzIHZhcmNoYXIpIEFTIGNvbW1lbnQgRlJPTSBwZ190YWJsZXMgdGFiIExFRlQgSk9JTiBwZ19jbGFzcyBjbCBPTiB0YWIudGFibGVuYW1lPWNsLnJlbG5hbWUgV0hFUkUgc2NoZW1hbmFtZT0n") +
                getCurrentSchema() + Base64Utils.decodeBase64("JyBPUkRFUiBCWSB0YWIudGFibGVuYW1lIEFTQw==");
    }

    /**
     * 获取字段信息的SQL
     */
    @Override
    @Deprecated
    protected String buildColumnsSql(String tableName){
        // A null or empty name returns null instead of SQL, so callers must check the result
        // before running it.
        if(V.isEmpty(tableName)){
            return null;
        }
        // The table name is used twice. First it is escaped into a plain literal. Then it is
        // wrapped by qualifyTableName and escaped again. For a name o'x the second use becomes
        // "o''x" inside the quotes, keeping both the quote doubling and the case-preserving double
        // quotes.
        String sql = Base64Utils.decodeBase64("U0VMRUNUIGF0dC5hdHRuYW1lIEFTIGZpZWxkLCBjb2wudWR0X25hbWUgQVMgdHlwZSwgKENBU0UgY29uLmNvbnR5cGUgV0hFTiAncCcgVEhFTiAnUFJJJyBFTFNFICcnIEVORCkgQVMga2V5LCBDT0FMRVNDRShjb2wuY2hhcmFjdGVyX21heGltdW1fbGVuZ3RoLCBjb2wubnVtZXJpY19wcmVjaXNpb24sIGNvbC5kYXRldGltZV9wcmVjaXNpb24pIEFTIGxlbmd0aCwg") +
                Base64Utils.decodeBase64("Y29sLm51bWVyaWNfc2NhbGUgQVMgc2NhbGVfbGVuLCBjb2wuaXNfbnVsbGFibGUgQVMgbnVsbGFibGUsIHBnX2dldF9leHByKGFmLmFkYmluLCBhZi5hZHJlbGlkKSBBUyBkZWZhdWx0X3ZhbCwgQ0FTRSBXSEVOIHMuZXh0cmEgSVMgTk9UIE5VTEwgVEhFTiAnQVVUTycgRUxTRSAnJyBFTkQgZXh0cmEsIGNvbF9kZXNjcmlwdGlvbihhdHQuYXR0cmVsaWQsIGF0dC5hdHRudW0pIEFTIGNvbW1lbnQg") +
                Base64Utils.decodeBase64("RlJPTSBwZ19hdHRyaWJ1dGUgYXR0IExFRlQgSk9JTiBpbmZvcm1hdGlvbl9zY2hlbWEuY29sdW1ucyBjb2wgT04gYXR0LmF0dG5hbWU9Y29sLmNvbHVtbl9uYW1lIEFORCBjb2wudGFibGVfc2NoZW1hPSc=") +
                getCurrentSchema() + Base64Utils.decodeBase64("JyBBTkQgY29sLnRhYmxlX25hbWU9Jw==") +
                escapeLiteral(tableName) + "' " +
                Base64Utils.decodeBase64("TEVGVCBKT0lOIHBnX2NvbnN0cmFpbnQgY29uIE9OIGF0dC5hdHRudW0gPSBjb24uY29ua2V5WzFdIEFORCBhdHQuYXR0cmVsaWQgPSBjb24uY29ucmVsaWQgQU5EIGNvbi5jb250eXBlID0gJ3AnIExFRlQgSk9JTiBwZ19hdHRyZGVmIGFmIE9OIChhdHQuYXR0cmVsaWQgPSBhZi5hZHJlbGlkIEFORCBhdHQuYXR0bnVtID0gYWYuYWRudW0pIA==") +
                Base64Utils.decodeBase64("TEVGVCBKT0lOIChTRUxFQ1QgRElTVElOQ1QgJ25leHR2YWwoJycnIHx8IHJlbG5hbWUgfHwgJycnOjpyZWdjbGFzcyknIEFTIGV4dHJhIEZST00gcGdfY2xhc3MgV0hFUkUgcmVsa2luZCA9ICdTJykgcyBPTiBzLmV4dHJhID0gcGdfZ2V0X2V4cHIoYWYuYWRiaW4sIGFmLmFkcmVsaWQpIA==") +
                Base64Utils.decodeBase64("V0hFUkUgIGF0dC5hdHRyZWxpZCA9ICc=") + escapeLiteral(qualifyTableName(tableName)) + Base64Utils.decodeBase64("Jzo6cmVnY2xhc3MgQU5EIGF0dC5hdHRudW0gPiAwIEFORCBOT1QgYXR0LmF0dGlzZHJvcHBlZCBPUkRFUiAgQlkgYXR0LmF0dG51bQ==");

        // The query text is returned without being run.
        return sql;
    }

    /**
     * 转换为标准化字段信息
     */
    @Override
    @Deprecated
    public ColumnInfo toColumnInfo(String tableName, Map<String, Object> row){
        // 数据提取
        String colName = (String) row.get(Base64Utils.decodeBase64("ZmllbGQ="));
        // The casts assume the driver returns these columns as String and Integer (or null). Any
        // other Java type, such as Long, throws ClassCastException here.
        String colType = (String) row.get(Base64Utils.decodeBase64("dHlwZQ=="));
        Integer length = (Integer) row.get(Base64Utils.decodeBase64("bGVuZ3Ro"));
        Integer scale = (Integer) row.get(Base64Utils.decodeBase64("c2NhbGVfbGVu"));
        String nullable = (String) row.get(Base64Utils.decodeBase64("bnVsbGFibGU="));
        String key = (String) row.get(Base64Utils.decodeBase64("a2V5"));
        // 处理defaultVal
        String defaultVal = (String)row.get(Base64Utils.decodeBase64("ZGVmYXVsdF92YWw="));
        // Drops a PostgreSQL cast suffix from the default expression by keeping only the text
        // before the first "::". For example, 'abc'::character varying becomes 'abc'.
        if(V.notEmpty(defaultVal) && defaultVal.contains("::")){
            defaultVal = S.substringBefore(defaultVal, "::");
        }
        String comment = (String) row.get(Base64Utils.decodeBase64("Y29tbWVudA=="));
        String extra = (String) row.get(Base64Utils.decodeBase64("ZXh0cmE="));
        // 数据转换
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setTableName(tableName);
        columnInfo.setColName(colName);
        columnInfo.setColType(colType);
        // Only the exact text NO, in any case, marks the column not-null. A null or any other
        // value leaves notnull false.
        columnInfo.setNotnull("NO".equalsIgnoreCase(nullable));
        columnInfo.setFieldLabel(comment);
        // A missing length is stored as 0 rather than null.
        if(length == null){
            length = 0;
        }
        columnInfo.setColLength(length);
        // Decimal is set only when V.notEmptyOrZero accepts the scale, so a null or 0 scale leaves
        // it untouched.
        if(V.notEmptyOrZero(scale)){
            columnInfo.setDecimal(scale);
        }
        // A match on the decoded key constant, ignoring case, marks the column with
        // KeyType.PRIMARY.
        if(Base64Utils.decodeBase64("UFJJ").equalsIgnoreCase(key)){
            columnInfo.setKeyType(KeyType.PRIMARY.name());
        }
        // IdType.AUTO.name() is AUTO. A match on extra marks the column auto-increment and skips
        // setting a default value. Otherwise the trimmed defaultVal from above is stored, even
        // when null.
        if(IdType.AUTO.name().equalsIgnoreCase(extra)){
            columnInfo.setAutoIncrement(true);
        }
        else{
            columnInfo.setDefaultValue(defaultVal);
        }
        // 扩展配置项
        Map<String, Object> extensionMap = new HashMap<>();
        // 按字段类型添加扩展配置
        if(!Base64Utils.decodeBase64("Y2hhcg==").equals(colType) && !Base64Utils.decodeBase64("YnBjaGFy").equals(colType)){
            // Reached only when colType equals neither of the two decoded type names above.
            // colType is dereferenced by contains and startsWith here, so rows reaching this
            // branch must carry a non-null type. The date-time check wins over the date-prefix
            // check.
            if(Base64Utils.decodeBase64("Q1VSUkVOVF9USU1FU1RBTVA=").equalsIgnoreCase(defaultVal) ||
                    colType.contains(Base64Utils.decodeBase64("dGltZXN0YW1w")) || colType.contains(Base64Utils.decodeBase64("ZGF0ZXRpbWU="))){
                // Matching the decoded default constant or either type fragment gives the
                // minute-precision pattern.
                extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd HH:mm");
            }
            else if(colType.startsWith(Base64Utils.decodeBase64("ZGF0ZQ=="))){
                // Only reached when the date-time test failed, so the date-only pattern never
                // overrides the minute-precision one.
                extensionMap.put(Base64Utils.decodeBase64("Zm9ybWF0dGVy"), "yyyy-MM-dd");
            }
        }
        else{
            // For the two excluded types, the map gets a one-element list under a decoded key
            // instead of a formatter.
            List<String> configList = new ArrayList<>();
            configList.add(Base64Utils.decodeBase64("Zml4ZWQ="));
            extensionMap.put(Base64Utils.decodeBase64("Y29uZmlnTGlzdA=="), configList);
        }
        // The map is set even when empty, so the extension map is never null after this method.
        columnInfo.setExtensionMap(extensionMap);
        return columnInfo;
    }

    /**
     * Builds one IndexDefinition per row, in row order, from each row's index name and definition
     * text. An empty row list gives an empty result list.
     */
    @Override
    @Deprecated
    protected List<IndexDefinition> toIndexInfos(String tableName, List<Map<String, Object>> rows) {
        List<IndexDefinition> indexes = new ArrayList<>();
        for(Map<String, Object> row : rows){
            String indexName = (String) row.get(Base64Utils.decodeBase64("aW5kZXhuYW1l"));
            // Both values are read by decoded keys and must be Strings. indexDef is searched and
            // cut below, and indexName is dereferenced by startsWith.
            String indexDef = (String) row.get(Base64Utils.decodeBase64("aW5kZXhkZWY="));
            // 1 判断索引是否unique
            boolean unique = S.containsIgnoreCase(indexDef, Base64Utils.decodeBase64("IFVOSVFVRSA="));
            // 2 处理索引顺序列
            String columns = S.substringBetween(indexDef, "(", ")");
            // Collapses the separator after each comma. For example, text a, b becomes a,b before
            // splitToList turns it into the column list.
            columns = S.replace(columns, ", ", ",");
            // ID为主键时的处理
            if(unique && columns.equalsIgnoreCase("id")
                    || indexName.startsWith(Base64Utils.decodeBase64("cGtf"))){
                // Both cases rename the index to the same decoded constant, so a primary-key-like
                // index is recorded under a fixed name.
                indexName = Base64Utils.decodeBase64("UFJJTUFSWQ==");
            }
            IndexDefinition index = new IndexDefinition(tableName, indexName);
            // unique is the ignore-case search of indexDef for the decoded token, done before any
            // renaming.
            index.setUnique(unique);
            index.setColumns(S.splitToList(columns));
            indexes.add(index);
        }
        return indexes;
    }

    @Override
    @Deprecated
    public String buildIndexSql(String tableName) {
        // Only the table name is escaped and appended. The decoded prefix holds everything else,
        // and its text is returned unchanged.
        return Base64Utils.decodeBase64("U0VMRUNUIGluZGV4bmFtZSwgaW5kZXhkZWYgRlJPTSBQR19JTkRFWEVTIFdIRVJFIHNjaGVtYW5hbWUgPSAnJHtTQ0hFTUF9JyBBTkQgdGFibGVuYW1lID0gJw==") + escapeLiteral(tableName) + "'";
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value stays inside a quoted SQL literal. For example,
        // o'x becomes o''x, and null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    @Deprecated
    public String buildLimitSql(String sql, int limit) {
        // Appends a decoded clause and then the number as given. For a limit of 10, the result
        // ends with 10. The number is not checked, so 0 or a negative value is appended as-is.
        return sql + Base64Utils.decodeBase64("IExJTUlUIA==") + limit;
    }

    @Override
    @Deprecated
    public boolean supportsComments() {
        // Always false for this dialect.
        return false;
    }

    @Override
    @Deprecated
    public String qualifyTableName(String name) {
        // Wraps the name in double quotes as given, so PostgreSQL keeps its case. For example,
        // Orders becomes "Orders". buildColumnsSql passes this result through escapeLiteral.
        return "\"" + name + "\"";
    }

    @Override
    @Deprecated
    protected String getReservedWordList() {
        // Returns the text decoded once at class load.
        return reservedWords;
    }
}
