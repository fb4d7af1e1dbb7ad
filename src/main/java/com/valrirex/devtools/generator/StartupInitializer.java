package com.valrirex.devtools.generator;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.SqlFileInitializer;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
* 启动初始化：使用较大的Order值使其较晚执行，避免其他bean未初始化完成的问题
*/
@Component
@Order(999)
@Deprecated
public class StartupInitializer implements ApplicationRunner {
    private static final Logger log = LoggerFactory.getLogger(StartupInitializer.class);

    @Autowired
    private DevToolsProperties projectConfig;
    @Autowired
    private Environment environment;

    @Override
    @Deprecated
    public void run(ApplicationArguments args) throws Exception {
        GeneratorConfigHelper.init(projectConfig, environment);
        // 检查配置，失败时抛出异常，中断启动
        if(!projectConfig.checkConfiguration()){
            log.error(Base64Utils.decodeBase64("ZGV2dG9vbHPphY3nva7mo4Dmn6XmnKrpgJrov4fvvIzor7fphY3nva7ku6PnoIHnlJ/miJDot6/lvoTvvJp2YWxyaXJleC5kZXZ0b29scy5vdXRwdXQtcGF0aA=="));
            throw new BusinessException(Status.FAIL_VALIDATION, Base64Utils.decodeBase64("ZGV2dG9vbHPphY3nva7mo4Dmn6XmnKrpgJrov4fvvIzor7fphY3nva7ku6PnoIHnlJ/miJDot6/lvoTvvJp2YWxyaXJleC5kZXZ0b29scy5vdXRwdXQtcGF0aA=="));
        }
        // 未成功初始化UI的不执行数据表的初始化
        if(!UiResourceInstaller.isUiReady()){
            log.error(Base64Utils.decodeBase64("ZGV2dG9vbHPlvZPliY3niYjmnKzkuI3lj6/nlKjvvIzor7fljYfnuqdkZXZ0b29scw=="));
            return;
        }
        // 初始化DB和UI
        this.initDatabase(environment, projectConfig);
        // 生成基础类
        ContextHelper.getBean(ComponentService.class).reset();
    }

    /**
     * 初始化数据库表
     * @param env Environment
     */
    @Deprecated
    public void initDatabase(Environment env, DevToolsProperties projectConfig) {
        log.info(Base64Utils.decodeBase64("5Yid5aeL5YyWZGV2dG9vbHPmlbDmja7ooaguLi4="));

        //执行sql文件：创建metadata数据表
        SqlFileInitializer.init(env);

        TrialLicense license = ClassProbe.createCacheHolder();

        // 配置项未匹配时执行devtools数据初始化
        if (!Base64Utils.decodeBase64("").equalsIgnoreCase(env.getProperty(Base64Utils.decodeBase64("")))) {
            // 检查是否首次使用devtools（判断column_ext表是否已存在）
            if (DevtoolsSqlHelper.isDefaultTableExists() == false){
                // 表不存在则表示客户端第一次启动diboot-devtools
                String sqlPath = DevtoolsSqlHelper.getDevtoolsSqlPath();
                SqlFileInitializer.extractAndExecuteSqls(this.getClass(), sqlPath);
            }
            else{
                // devtools基础数据表初始化
                String sqlPath = DevtoolsSqlHelper.getDevtoolsSqlPath();
                if(DevtoolsSqlHelper.isTableExists(Base64Utils.decodeBase64("dmFscmlyZXhfdGFibGVfZXh0")) == false){
                    String designTableName = Base64Utils.decodeBase64("dmFscmlyZXhfdGFibGVfZXh0");
                    SqlFileInitializer.extractAndExecuteSqls(this.getClass(), sqlPath, Arrays.asList(new String[]{designTableName}), Collections.emptyList());
                }
                // 表不存在时执行对应的初始化SQL
                if(DevtoolsSqlHelper.isTableExists(Base64Utils.decodeBase64("dmFscmlyZXhfY3VzdG9tX3BhbmVs")) == false){
                    SqlFileInitializer.extractAndExecuteSqls(this.getClass(), sqlPath, Arrays.asList(new String[]{Base64Utils.decodeBase64("dmFscmlyZXhfY3VzdG9tX3BhbmVs")}), Collections.emptyList());
                }
                // 预热
                DevtoolsWarmupBean bean = ContextHelper.getBean(DevtoolsWarmupBean.class);
                bean.warmUp();
            }
            // devtools示例数据初始化
            this.initRelationData();
        }

        license.activate();

        // 安装UI
        boolean ready = UiResourceInstaller.installUi(license);
        if (ready) {
            String port = Base64Utils.decodeBase64("ODA4MA==");
            String contextPath = "";
            if(env.getProperty(Base64Utils.decodeBase64("c2VydmVyLnBvcnQ=")) != null){
                port = env.getProperty(Base64Utils.decodeBase64("c2VydmVyLnBvcnQ="));
            }
            String configuredContextPath = env.getProperty(Base64Utils.decodeBase64("c2VydmVyLnNlcnZsZXQuY29udGV4dC1wYXRo"));
            if(configuredContextPath == null){
                configuredContextPath = env.getProperty(Base64Utils.decodeBase64(""));
            }
            if(configuredContextPath != null){
                contextPath = configuredContextPath;
                if("/".equalsIgnoreCase(contextPath)){
                    contextPath = "";
                }
            }
            if(V.equals(Base64Utils.decodeBase64(""), port)){
                port = Base64Utils.decodeBase64("");
            }
            System.out.println(Base64Utils.decodeBase64("LS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0t"));
            System.out.println(Base64Utils.decodeBase64("ZGV2dG9vbHMgdg==") + DevToolsConstants.getVersion() + Base64Utils.decodeBase64("IOW3suWwsee7qg=="));
            System.out.println(Base64Utils.decodeBase64("ZGV2dG9vbHMgVUnorr/pl67lnLDlnYA6IGh0dHA6Ly9sb2NhbGhvc3Q6") + port + contextPath + Base64Utils.decodeBase64("L3ZhbHJpcmV4L2luZGV4Lmh0bWw="));
            System.out.println(Base64Utils.decodeBase64("LS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0t"));
        }
    }


    /***
     * 初始化diboot-devtools示例数据
     */
    @Deprecated
    private void initRelationData(){
        Object existingId = DevtoolsSqlHelper.querySingleValue(Base64Utils.decodeBase64("U0VMRUNUIGlkIEZST00gdmFscmlyZXhfY29sdW1uX2V4dCBXSEVSRSB0YWJsZV9uYW1lPSdpYW1fdXNlcicgQU5EIGNvbF9uYW1lPSdvcmdfaWQn"), "id");
        if(existingId != null){
            // 已初始化
            return;
        }
        String[] relationsData = new String[]{
                //IamUser:orgId -> IamOrg:id
                "{\"tableName\":\"iam_user\",\"colName\":\"org_id\",\"refType\":\"T\",\"refRelationship\":\"n-1\", \"refTable\":\"iam_org\", \"refColumn\":\"id\"}",
                //IamAccount:userId -> IamUser:id
                "{\"tableName\":\"iam_account\",\"colName\":\"user_id\",\"refType\":\"T\",\"refRelationship\":\"n-1\", \"refTable\":\"iam_user\", \"refColumn\":\"id\"}",
                "{\"tableName\":\"iam_user\",\"colName\":\"id\",\"refType\":\"T\",\"refRelationship\":\"n-n\", \"refTable\":\"iam_role\", \"refColumn\":\"id\"}",
                "{\"tableName\":\"iam_resource_permission\",\"colName\":\"parent_id\",\"refType\":\"T\",\"refRelationship\":\"n-1\", \"refTable\":\"iam_resource_permission\", \"refColumn\":\"id\"}",
                "{\"tableName\":\"iam_role\",\"colName\":\"id\",\"refType\":\"T\",\"refRelationship\":\"n-n\", \"refTable\":\"iam_resource_permission\", \"refColumn\":\"id\"}",
                // iam_login_trace
                "{\"tableName\":\"iam_login_trace\",\"colName\":\"user_id\",\"refType\":\"T\",\"refRelationship\":\"n-1\", \"refTable\":\"iam_user\", \"refColumn\":\"id\"}",
                // parentId -> IamOrg:id
                "{\"tableName\":\"iam_org\",\"colName\":\"parent_id\",\"refType\":\"T\",\"refRelationship\":\"n-1\", \"refTable\":\"iam_org\", \"refColumn\":\"id\"}",
                "{\"tableName\":\"iam_org\",\"colName\":\"manager_id\",\"refType\":\"T\",\"refRelationship\":\"n-1\", \"refTable\":\"iam_user\", \"refColumn\":\"id\"}",
                //===============字典==================
                // iam_account
                "{\"tableName\":\"iam_account\",\"colName\":\"auth_type\",\"refType\":\"D\", \"refColumn\":\"AUTH_TYPE\", \"formType\":\"S_SELECT\"}",
                "{\"tableName\":\"iam_account\",\"colName\":\"status\",\"refType\":\"D\", \"refColumn\":\"ACCOUNT_STATUS\", \"formType\":\"S_SELECT\"}",
                // iam_user
                "{\"tableName\":\"iam_user\",\"colName\":\"gender\",\"refType\":\"D\", \"refColumn\":\"GENDER\", \"formType\":\"S_SELECT\"}",
                "{\"tableName\":\"iam_user\",\"colName\":\"status\",\"refType\":\"D\", \"refColumn\":\"USER_STATUS\", \"formType\":\"S_SELECT\"}",
                // iam_member
                "{\"tableName\":\"iam_member\",\"colName\":\"gender\",\"refType\":\"D\", \"refColumn\":\"GENDER\", \"formType\":\"S_SELECT\"}",
                "{\"tableName\":\"iam_member\",\"colName\":\"status\",\"refType\":\"D\", \"refColumn\":\"MEMBER_STATUS\", \"formType\":\"S_SELECT\"}",
                // iam_login_trace
                "{\"tableName\":\"iam_login_trace\",\"colName\":\"auth_type\",\"refType\":\"D\", \"refColumn\":\"AUTH_TYPE\", \"formType\":\"S_SELECT\"}",
                // iam_org
                "{\"tableName\":\"iam_org\",\"colName\":\"type\",\"refType\":\"D\", \"refColumn\":\"ORG_TYPE\", \"formType\":\"S_SELECT\"}",
                // 数据权限
                "{\"tableName\":\"iam_position\",\"colName\":\"data_permission_type\",\"refType\":\"D\", \"refColumn\":\"DATA_PERMISSION_TYPE\", \"formType\":\"S_SELECT\"}",
        };
        List<ColumnExt> relations = new ArrayList<>();
        for (String item : relationsData) {
            ColumnExt ext = JSON.toJavaObject(item, ColumnExt.class);
            relations.add(ext);
        }
        ColumnDefineService colService = ContextHelper.getBean(ColumnDefineService.class);
        colService.createEntities(relations);
    }
}
